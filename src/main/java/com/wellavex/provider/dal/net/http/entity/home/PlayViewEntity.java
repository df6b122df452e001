/*
 * Carries the data for one item to be played or opened: play addresses, video and album ids, VIP
 * and preview flags, DRM info, app details, goods and category fields. Every field is a string
 * except app, a list of nested livePlayData records, and goods, a GoodsBean from AnthologyEntity.
 * The class only stores and returns values and never derives one field from another. Similar pairs
 * such as play_url and playUrl, or vip and is_vip, must therefore each be set on their own.
 */
package com.wellavex.provider.dal.net.http.entity.home;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import java.io.Serializable;
import java.util.List;

public class PlayViewEntity implements Serializable {
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list reference itself, or null when none was set, so changes made through
     * it show up in this object.
     */
    public List<livePlayData> getApp() {
        return app;
    }

    public void setApp(List<livePlayData> app) {
        this.app = app;
    }

    public AnthologyEntity.GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(AnthologyEntity.GoodsBean goods) {
        this.goods = goods;
    }
    /**
     * One app record in the app list. It is Serializable because it sits inside the Serializable
     * PlayViewEntity, and serializing a PlayViewEntity whose list held a non-serializable element
     * would fail.
     */
    public static class livePlayData implements Serializable{

        private String product_name;
        private String appid;
        private String category_id;

        /**
         * param1 and param2 are stored and returned unchanged; nothing in this class interprets
         * them.
         */
        public String getParam2() {
            return param2;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        private String param1;
        private String param2;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }
    }
    private String url;
    private  List<livePlayData> app;
    /**
     * GoodsBean is nested in AnthologyEntity, so this class reuses the goods shape defined there.
     */
    private AnthologyEntity.GoodsBean goods;

    /**
     * play_url and playUrl are two separate fields. Setting one leaves the other null, and only
     * playUrl appears in toString.
     */
    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    private String play_url;	//播放地址

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    private String playUrl;	//播放地址

    private String sid;	//插播

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    private String vid; //视频ID


    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    private String aid; //专辑id

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * vip holds its codes as text, so checks must compare strings such as "1" rather than numbers.
     * is_vip further down is a separate field and is not kept in step with this one.
     */
    private String vip; //0-免费，1-VIP，
    private String prevue; //是否试看，0-否，1-是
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

    private String drm_info; //drm信息

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * topId and topicId are distinct fields with no link between them.
     */
    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    private String topicId;

    private String topId;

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

    /**
     * downurl and dburl are independent fields. lastapp through packname are plain strings, so
     * appsize and appver need parsing before any numeric comparison.
     */
    private String downurl;
    private String dburl;	//跳转地址
    private String lastapp;	//appid
    private String apptitle;
    private String appico;
    private String appver;
    private String appsize;	//大小
    private String packname;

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

    /**
     * sort, status and catid are strings even where they look numeric. Ordering by sort without
     * parsing compares text, so "10" comes before "9".
     */
    private String id;
    private String type;
    private String name;	//名称
    private String bannar;	//图标
    private String sort;	//排序
    private String status;	//状态
    private String uptime;
    private String catid;	//分类ID

    /**
     * Lists every field except play_url, with aid first and vid and sid last. app prints through
     * the list's own toString, and livePlayData has no toString override, so its entries print as
     * class name and hash.
     */
    @Override
    public String toString() {
        return "PlayViewEntity{" +
                "aid='" + aid + '\'' +
                ", vip='" + vip + '\'' +
                ", prevue='" + prevue + '\'' +
                ", drm_info='" + drm_info + '\'' +
                ", mv='" + mv + '\'' +
                ", uuid='" + uuid + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", url='" + url + '\'' +
                ", topicId='" + topicId + '\'' +
                ", topId='" + topId + '\'' +
                ", app=" + app +
                ", goods=" + goods +
                ", downurl='" + downurl + '\'' +
                ", dburl='" + dburl + '\'' +
                ", lastapp='" + lastapp + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", appico='" + appico + '\'' +
                ", appver='" + appver + '\'' +
                ", appsize='" + appsize + '\'' +
                ", packname='" + packname + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", bannar='" + bannar + '\'' +
                ", sort='" + sort + '\'' +
                ", status='" + status + '\'' +
                ", uptime='" + uptime + '\'' +
                ", catid='" + catid + '\'' +
                ", vid='" + vid + '\'' +
                ", sid='" + sid + '\'' +
                '}';
    }

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    private String mv;//杜比标志

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String uuid;//投屏标志

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    private String is_vip;

}
