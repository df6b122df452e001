/*
 * Describes one album section: a parameter string, a background image, a view-more flag, two
 * numeric ids and a category name. idHasViewMore turns the flag string into a boolean.
 */
package com.wellavex.provider.dal.net.http.entity.album;

import com.wellavex.provider.dal.util.StringUtils;

import java.io.Serializable;

public class AlbumDataEntity implements Serializable {

    private String param1;
    private String bgimg;
    private String viewmore;
    /**
     * The ids are boxed and can be null, but the int getters unbox them, so calling getTopId or
     * getVodid before a value is set throws NullPointerException.
     */
    private Integer topId;
    private Integer vodid;
    private String catName;

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getViewmore() {
        return viewmore;
    }

    public void setViewmore(String viewmore) {
        this.viewmore = viewmore;
    }

    /**
     * True when StringUtils.isEqual reports viewmore equal to "1".
     */
    public boolean idHasViewMore() {
        return StringUtils.isEqual("1", getViewmore());
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int id) {
        this.topId = id;
    }

    public int getVodid() {
        return vodid;
    }

    public void setVodid(int id) {
        this.vodid = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * Reads the fields directly, so an unset topId or vodid prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return "AlbumDataEntity{" +
                "param1='" + param1 + '\'' +
                ", bgimg='" + bgimg + '\'' +
                ", viewmore='" + viewmore + '\'' +
                ", topId=" + topId +
                ", vodid=" + vodid +
                ", catName='" + catName + '\'' +
                '}';
    }
}
