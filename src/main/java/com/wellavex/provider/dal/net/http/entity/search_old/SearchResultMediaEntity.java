/*
 * Holds one film from a search result: Gson annotations map the server's JSON keys onto fields
 * with different names, and a nested Goods record is optional. Every field has a plain getter and
 * setter with no checks or conversion, so callers get values exactly as they were parsed or set.
 * Numeric fields are boxed Integers, so a key missing from the JSON leaves null rather than 0, and
 * callers that unbox must check for null first. Both classes are Serializable, so an instance and
 * its Goods can go through Java serialization together.
 */
package com.wellavex.provider.dal.net.http.entity.search_old;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索影片要显示东西的实体
 *
 */
public class SearchResultMediaEntity implements Serializable {

    /**
     * The annotation decides the JSON key, not the field name: Gson reads "topId" into typeID and
     * writes the same key back when serializing.
     */
    @SerializedName("topId")
    private Integer typeID;//服务器json返回搜索结果中的电影单项的topId字段,指影片类型

    @SerializedName("id")
    private Integer mediaID;//服务器json返回搜索结果中的电影单项的id字段,指影片id

    @SerializedName("title")
    private String mediaName;//服务器json返回搜索结果中的电影单项的title字段,指影片名字

    /**
     * With no annotation, Gson's default naming matches this field to the JSON key "pinyin"; the
     * fields from ismv through goods below follow the same rule.
     */
    private String pinyin;//服务器json返回搜索结果中的电影单项的pinyin字段

    @SerializedName("img")
    private String medmiaImg;//服务器json返回搜索结果中的电影单项的img字段,指影片图片url

    @SerializedName("year")
    private String mediaYear;//服务器json返回搜索结果中的电影单项的year字段,指影片年份

    @SerializedName("isHot")
    private Integer hotTag;//服务器json返回搜索结果中的电影单项的isHot字段,指影片是否是热点

    @SerializedName("topName")
    private String mediaCategotyName;//服务器json返回搜索结果中的电影单项的topName字段,指影片类型名

    /**
     * ismv, isvip and uuid13 are boxed, so each reads null when its key is absent, and comparing
     * one with an int unboxes it and throws NullPointerException on null.
     */
    private Integer ismv;

    private String playUrl;

    private Integer isvip;

    private Integer uuid13;

    /**
     * Stays null when a result carries no goods object, so check it before reading its fields.
     */
    private Goods goods;

    public Integer getTypeID() {
        return typeID;
    }

    public void setTypeID(Integer typeID) {
        this.typeID = typeID;
    }

    public Integer getMediaID() {
        return mediaID;
    }

    public void setMediaID(Integer mediaID) {
        this.mediaID = mediaID;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getMedmiaImg() {
        return medmiaImg;
    }

    public void setMedmiaImg(String medmiaImg) {
        this.medmiaImg = medmiaImg;
    }

    public String getMediaYear() {
        return mediaYear;
    }

    public void setMediaYear(String mediaYear) {
        this.mediaYear = mediaYear;
    }

    public Integer getHotTag() {
        return hotTag;
    }

    public void setHotTag(Integer hotTag) {
        this.hotTag = hotTag;
    }

    public String getMediaCategotyName() {
        return mediaCategotyName;
    }

    public void setMediaCategotyName(String mediaCategotyName) {
        this.mediaCategotyName = mediaCategotyName;
    }

    public Integer getIsmv() {
        return ismv;
    }

    public void setIsmv(Integer ismv) {
        this.ismv = ismv;
    }

    public Integer getIsvip() {
        return isvip;
    }

    public void setIsvip(Integer isvip) {
        this.isvip = isvip;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Integer getUuid13() {
        return uuid13;
    }

    public void setUuid13(Integer uuid13) {
        this.uuid13 = uuid13;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    /**
     * Prints only the first eight fields, from typeID to mediaCategotyName; ismv, playUrl, isvip,
     * uuid13 and goods are left out.
     */
    @Override
    public String toString() {
        return "SearchResultMediaEntity{" +
                "typeID=" + typeID +
                ", mediaID=" + mediaID +
                ", mediaName='" + mediaName + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", medmiaImg='" + medmiaImg + '\'' +
                ", mediaYear='" + mediaYear + '\'' +
                ", hotTag=" + hotTag +
                ", mediaCategotyName='" + mediaCategotyName + '\'' +
                '}';
    }

    /**
     * Must stay Serializable because it is a non-transient field of the outer class; if it were
     * not, Java serialization of the outer object would fail with NotSerializableException.
     */
    public static class Goods implements Serializable {

        private String id;

        private String title;

        private String desc;

        /**
         * price and effective_time are kept as text, so callers must parse them for any arithmetic
         * or date handling; under default naming the snake_case fields match JSON keys such as
         * effective_time and busi_id.
         */
        private String price;

        private String effective_time;

        private String extra;

        private String busi_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getBusi_id() {
            return busi_id;
        }

        public void setBusi_id(String busi_id) {
            this.busi_id = busi_id;
        }
    }

}
