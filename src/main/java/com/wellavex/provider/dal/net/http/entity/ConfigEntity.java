/*
 * Holds feature switches and image addresses from a config response, including the extension
 * module switch, the wheel entry switch with its images, a navigation icon and an about text. Two
 * helpers turn the string switches into booleans, and they default differently when a key is
 * absent.
 */
package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

public class ConfigEntity implements Serializable {

    /**
     * 扩展模块开关 0 默认隐藏 1 为开启
     */
    private String svd_tail_ad_switch;

    /**
     * 转盘入口：0 默认隐藏 1 为开启
     */
    private String draw_switch;

    /**
     * 转盘提示图
     */
    private String draw_pic;

    /**
     * 转盘游戏入口图标
     */
    private String draw_icon;

    /**
     * 导航栏追剧切换图标
     */
    private String hot_film_new_ico;

    private String about;

    public String getSvd_tail_ad_switch() {
        return  svd_tail_ad_switch;
    }

    public void setSvd_tail_ad_switch(String svd_tail_ad_switch) {
        this.svd_tail_ad_switch = svd_tail_ad_switch;
    }

    /**
     * Any value other than exactly "0" counts as on, so both a null value (key absent) and "1"
     * give true.
     */
    public boolean isShowSvdAd() {
        return !"0".equals(svd_tail_ad_switch);
    }

    public String getDraw_switch() {
        return draw_switch;
    }

    public void setDraw_switch(String draw_switch) {
        this.draw_switch = draw_switch;
    }

    public String getDraw_pic() {
        return draw_pic;
    }

    public void setDraw_pic(String draw_pic) {
        this.draw_pic = draw_pic;
    }

    public String getDraw_icon() {
        return draw_icon;
    }

    public void setDraw_icon(String draw_icon) {
        this.draw_icon = draw_icon;
    }

    public String getHot_film_new_ico() {
        return hot_film_new_ico;
    }

    public void setHot_film_new_ico(String hot_film_new_ico) {
        this.hot_film_new_ico = hot_film_new_ico;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAbout () {
        return about;
    }

    /**
     * Has the opposite default from isShowSvdAd: only exactly "1" gives true, so null or "0" hides
     * the entry. For example, if both switches are null, isShowSvdAd is true and isShowWhellSurf
     * is false.
     */
    public boolean isShowWhellSurf() {
        return "1".equals(draw_switch);
    }

    /**
     * Lists all six fields, with unset ones printed as 'null'.
     */
    @Override
    public String toString() {
        return "ConfigEntity{" +
                "svd_tail_ad_switch='" + svd_tail_ad_switch + '\'' +
                ", draw_switch='" + draw_switch + '\'' +
                ", draw_pic='" + draw_pic + '\'' +
                ", draw_icon='" + draw_icon + '\'' +
                ", hot_film_new_ico='" + hot_film_new_ico + '\'' +
                ", about='" + about + '\'' +
                '}';
    }
}
