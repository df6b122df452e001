/*
 * Read-only view of a short-video top response, holding paging figures (num, totalPage, index), an
 * expiry string, the list of top items and a separate xsp list of SmallVideoItemEntity. Of all
 * these fields, only xsp can be replaced through a setter.
 */
package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MainShortVideoTopResponse extends BaseHttpResponse {
    private String error_code;
    private String exptime;
    private int num;
    private String msg;
    private List<ShortVideoTopItemEntity> items;
    private int totalPage;
    private String index;
    private List<SmallVideoItemEntity> xsp;

    public List<SmallVideoItemEntity> getXsp() {
        return xsp;
    }

    public void setXsp(List<SmallVideoItemEntity> xsp) {
        this.xsp = xsp;
    }

    public String getExptime() {
        return exptime;
    }

    public int getNum() {
        return num;
    }

    /**
     * Overrides the inherited getMsg, so a caller holding this object as a BaseHttpResponse gets
     * this class's own msg field rather than the base result.
     */
    @Override
    public String getMsg() {
        return msg;
    }

    public List<ShortVideoTopItemEntity> getItems() {
        return items;
    }

    /**
     * totalPage and num are plain ints and default to 0 when never filled.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public String getIndex() {
        return index;
    }

    public String getError_code() {
        return error_code;
    }

}
