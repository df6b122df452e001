/*
 * Carries one home-row tile from the received data to the views. Most fields are read-only, but
 * ixId, is_gif, is_double, type and app have setters so the app can rewrite them after receipt.
 * The nested view, app, extra and jumpConfig objects travel with the tile and are serialized along
 * with it.
 */
package com.wellavex.provider.dal.net.http.entity.home;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * One tile of a home row. Every text field stays the String received (flags such as is_gif,
 * is_double and pic_type are "0"/"1" strings).
 */
public class HomeItemEntity implements Serializable {

    private String id;
    private String ixId;
    private String title;
    private String desc;
    private String pic;
    private String pic2;
    private String pic3;
    /**
     * These flags are Strings that may be null, so compare them as "1".equals(getIs_gif()) rather
     * than calling equals on the returned value.
     */
    private String pic_type;
    private String is_gif;
    private String is_double;
    private String type;
    private String tag;
    private String fid;
    private String topid;
    private String param1;
    private String icon;
    private String release_time;
    private String player;
    /**
     * Each nested object is null when absent. Serializing the tile walks into all four, so each of
     * their classes must be Serializable.
     */
    private PlayViewEntity view;
    private HomeAppEntity app;
    private ExtraEntity extra;
    private RouterInfo jumpConfig;

    public String getId() {
        return id;
    }

    public String getIxId() {
        return ixId;
    }

    /**
     * This is one of the few mutable fields; a value set here replaces the received one for every
     * later reader of this same object.
     */
    public void setIxId(String ixId) {
        this.ixId = ixId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic_type() {
        return pic_type;
    }

    public String getIs_gif() {
        return is_gif;
    }

    public void setIs_gif(String is_gif) {
        this.is_gif = is_gif;
    }

    public String getIs_double() {
        return is_double;
    }

    public void setIs_double(String is_double) {
        this.is_double = is_double;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public String getFid() {
        return fid;
    }

    public String getTopid() {
        return topid;
    }

    public String getParam1() {
        return param1;
    }

    public String getIcon() {
        return icon;
    }

    public String getRelease_time() {
        return release_time;
    }

    public String getPlayer() {
        return player;
    }

    public PlayViewEntity getView() {
        return view;
    }

    public HomeAppEntity getApp() {
        return app;
    }

    public void setApp(HomeAppEntity app) {
        this.app = app;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    /**
     * Extra data of a tile; link is the address of the video an app tile plays.
     */
    public static class ExtraEntity implements Serializable {

        /**
         * link reads back null when the tile carries no extra link.
         */
        private String link;

        public String getLink() {
            return link;
        }
    }

    /**
     * App items of the App tab: the line under the title, and the category name.
     */
    private String subtitle;
    /**
     * Although declared after ExtraEntity, subtitle and catename are fields of the outer tile, not
     * of the nested class.
     */
    private String catename;

    public String getSubtitle() {
        return subtitle;
    }

    public String getCatename() {
        return catename;
    }
}
