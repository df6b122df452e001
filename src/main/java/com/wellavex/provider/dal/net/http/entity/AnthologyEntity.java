/*
 * Holds one episode record read from a JSON response with Gson, where @SerializedName maps server
 * keys onto the fields. It also keeps client-side playback state (the chosen clarity and the play
 * position) and a nested GoodsBean describing the purchasable item. isPaymentVideo derives a paid
 * flag from is_vip and caches it on first call. Clarity lists the quality levels, each with a
 * display label.
 */
package com.wellavex.provider.dal.net.http.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnthologyEntity implements Serializable {
    public String id;
    public String aid;

    @SerializedName("epid")
    public String anthologyId;

    @SerializedName("epname")
    public String anthologyName;

    public String prevue;        //预告

    /**
     * The keys map as follows: eplink_sd fills playUrlHd, eplink_hq fills playUrlFhd and eplink_st
     * fills playUrlSt. Renaming these Java fields keeps that mapping, because the annotation names
     * the key.
     */
    @SerializedName("eplink_sd")
    public String playUrlHd;

    @SerializedName("eplink_hq")
    public String playUrlFhd;

    @SerializedName("eplink_st")
    public String playUrlSt;

    public String is_vip;        //是否vip剧1=是

    public GoodsBean goods;      //商品信息

    /**
     * Starts at HD on any instance built through the constructor, and nothing in this class
     * changes it afterwards.
     */
    public Clarity clarity = Clarity.HD;

    public int playPos;        //播放位置

    /**
     * Cache for isPaymentVideo(); null means it has not been computed yet.
     */
    private Boolean isPaymentVideo;

    /**
     * Computes the flag only once: it is true only when is_vip is exactly "1", and null, "" or "0"
     * give false. Because the value is kept, setting is_vip after the first call leaves the result
     * unchanged.
     */
    public Boolean isPaymentVideo() {
        if (isPaymentVideo == null) {
            isPaymentVideo = !TextUtils.isEmpty(is_vip) && "1".equals(is_vip);
        }

        return isPaymentVideo;
    }

    public enum Clarity {
        FHD("超清"), HD("高清"), ST("流畅");

        String title;

        Clarity(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class GoodsBean implements Serializable {
        public String pic;

        @SerializedName("title")
        public String pName;

        @SerializedName("desc")
        public String pDesc;

        @SerializedName("price")
        public String pPrice;

        @SerializedName("busi_id")
        public String pId;

        @SerializedName("effective_time")
        public String validPeriod; //有效期

        public String getPic() {
            return pic;
        }

        /**
         * Returns defValue when pic is null or empty.
         */
        public String getPic(String defValue) {
            return !TextUtils.isEmpty(pic) ? pic : defValue;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getpDesc() {
            return pDesc;
        }

        public void setpDesc(String pDesc) {
            this.pDesc = pDesc;
        }

        public String getpPrice() {
            return pPrice;
        }

        /**
         * Falls back only when pPrice is null, so an empty price string is returned as is, unlike
         * getPic(defValue).
         */
        public String getpPrice(String defalutValue) {
            return pPrice != null ? pPrice : defalutValue;
        }

        public void setpPrice(String pPrice) {
            this.pPrice = pPrice;
        }

        public String getValidPeriod() {
            return validPeriod;
        }

        public void setValidPeriod(String validPeriod) {
            this.validPeriod = validPeriod;
        }

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }
    }

}
