/*
 * Base entry of a feed block, holding a picture, app ids, a source tag and an appType code; isApp
 * reports whether that code marks an app. TrickFeedAppHorizontalFixed extends this class, so it
 * shares these fields.
 */
package com.wellavex.provider.dal.net.http.entity.trickfeed;

import com.wellavex.provider.dal.util.StringUtils;

import java.io.Serializable;

public class TrickFeedItem implements Serializable {
    /**
     * In appType, "1" marks an app and "2" a module, the same codes described for
     * InfoEntity.apptype.
     */
    public static final String APP_TYPE_APP = "1";
    public static final String APP_TYPE_MODULE = "2";

    private String pic;
    private String appId;
    private String aid;
    private String from;
    private String appType;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * 是否是应用类型
     */
    public boolean isApp() {
        // Compares the constant "1" with appType through StringUtils.isEqual, so "2" or any other
        // value gives false.
        return StringUtils.isEqual(APP_TYPE_APP, appType);
    }

    /**
     * Prints only pic, appId and aid; from and appType are left out.
     */
    @Override
    public String toString() {
        return "TrickFeedItem{" +
                "pic='" + pic + '\'' +
                ", appId='" + appId + '\'' +
                ", aid='" + aid + '\'' +
                '}';
    }
}
