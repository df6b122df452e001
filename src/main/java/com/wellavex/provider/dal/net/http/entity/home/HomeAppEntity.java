/*
 * Holds one entry of the home page app section as plain fields with getters and setters, extending
 * AppBaseEntity. Nothing is computed, so each value is exactly what was last set or filled in.
 * Most fields are strings, while appscore and auto_download are primitives that read as zero until
 * set.
 */
package com.wellavex.provider.dal.net.http.entity.home;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

/**
 * 首页APP专区实体
 */

public class HomeAppEntity extends AppBaseEntity {

    private String id;

    private String dburl;

    private String status;

    private String create_time;

    private String appver;
    private String appsize;

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    private String bgimg;

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    private String downnum;

    /**
     * Because appscore is a primitive double, a missing score reads as 0.0 rather than null, and
     * callers cannot tell an unset score from a real zero.
     */
    public double getAppscore() {
        return appscore;
    }

    public void setAppscore(double appscore) {
        this.appscore = appscore;
    }

    private double appscore;

    /**
     * auto_download is a primitive int that stays 0 when never set, unlike status, which is text
     * and stays null.
     */
    public int getAuto_download() {
        return auto_download;
    }

    public void setAuto_download(int auto_download) {
        this.auto_download = auto_download;
    }

    private int auto_download;

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Prints id, dburl, status, create_time, appver, appsize and auto_download; bgimg, downnum and
     * appscore do not appear in the output.
     */
    @Override
    public String toString() {
        return "HomeAppEntity{" +
                "id='" + id + '\'' +
                ", dburl='" + dburl + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", appver='" + appver + '\'' +
                ", appsize='" + appsize + '\'' +
                ", auto_download=" + auto_download +
                '}';
    }
}
