/*
 * Holds one hot showing player record: channel id, type, album id, a cast flag, jump address, app
 * id, app version and size, and a picture. It extends AppBaseEntity and only stores values through
 * getters and setters; nothing is checked or converted, and an unset field stays null.
 */
package com.wellavex.provider.dal.net.http.entity.hotshowing;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

public class HotShowingPlayerEntity extends AppBaseEntity {

    //频道id
    private String ixid;

    public String getIxid() {
        return ixid;
    }

    public void setIxid(String ixid) {
        this.ixid = ixid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    private String aid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    //投屏的标志位置
    private String uuid;



    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public String getLastapp() {
        return lastapp;
    }

    public void setLastapp(String lastapp) {
        this.lastapp = lastapp;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    /**
     * dburl, lastapp, appver and appsize are all plain strings, so appver and appsize need parsing
     * before any numeric comparison.
     */
    private String dburl;
    private String lastapp;
    private String appver;
    private String appsize;


    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private String pic;

    /**
     * Includes all nine fields declared here, ixid first and pic last, but nothing from
     * AppBaseEntity, since super.toString is not called.
     */
    @Override
    public String toString() {
        return "HotShowingPlayerEntity{" +
                "ixid='" + ixid + '\'' +
                ", type='" + type + '\'' +
                ", aid='" + aid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", dburl='" + dburl + '\'' +
                ", lastapp='" + lastapp + '\'' +
                ", appver='" + appver + '\'' +
                ", appsize='" + appsize + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
