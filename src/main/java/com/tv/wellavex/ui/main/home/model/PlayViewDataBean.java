/*
 * Plain holder of play and app details for a home entry, with a getter and a setter per field and
 * no logic.
 */
package com.tv.wellavex.ui.main.home.model;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * Every field starts as null, because there is no constructor that sets values and no field has an
 * initializer.
 */
public class PlayViewDataBean implements BaseBean {
    /**
     * This is a separate field from vip further down. Setting one does not change the other.
     */
    private String is_vip;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url, playUrl, downurl and dburl are four independent fields. Setting one leaves the others
     * untouched.
     */
    private String url;
    private String uuid;
    private String mv;
    private String catid;
    private String uptime;
    private String status;
    /**
     * Values such as sort, appsize and uptime are held as text, so any numeric use of them needs
     * parsing by the caller.
     */
    private String sort;
    private String bannar;
    private String name;
    private String type;
    private String id;
    private String packname;
    private String appsize;
    private String appver;
    private String appico;
    private String apptitle;
    private String lastapp;
    private String dburl;
    private String downurl;
    private String topId;
    private String topicId;
    /**
     * The snake-case name of this field is kept in its accessors as getDrm_info and setDrm_info.
     */
    private String drm_info;
    private String prevue;
    private String vip;
    private String aid;
    private String vid;
    private String sid;
    private String playUrl;

    /**
     * Taken from the goods type nested in AnthologyEntity. The reference is stored as given.
     */
    private AnthologyEntity.GoodsBean goods;
    /**
     * Live play entries from PlayViewEntity. Null until setApp is called.
     */
    private List<PlayViewEntity.livePlayData> app;

    public List<PlayViewEntity.livePlayData> getApp() {
        return app;
    }

    /**
     * The caller's list object itself is stored and not copied, so later changes to that list show
     * through getApp.
     */
    public void setApp(List<PlayViewEntity.livePlayData> app) {
        this.app = app;
    }

    public AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(AnthologyEntity.GoodsBean goods) {
        this.goods = goods;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPrevue() {
        return prevue;
    }

    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public String getDrm_info() {
        return drm_info;
    }

    public void setDrm_info(String drm_info) {
        this.drm_info = drm_info;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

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

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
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

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannar() {
        return bannar;
    }

    public void setBannar(String bannar) {
        this.bannar = bannar;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }
}
