/*
 * Holds one page of a short-video list reply: paging numbers, a message, and items typed as
 * ShortVideoTopItemEntity. The nested ItemsBean is a separate public-field item model that can
 * stand for either a normal video or an ad, and isAd tells the two apart.
 */
package com.tv.wellavex.bean;

import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;

import java.util.List;

public class ShortVideoListModel implements BaseBean {


    private String error_code;
    public String index;
    public String exptime;
    public  String msg;
    public int totalPage;
    public int num;
    /**
     * The elements are ShortVideoTopItemEntity objects, not the nested ItemsBean.
     */
    public List<ShortVideoTopItemEntity> items;
    public static class ItemsBean implements BaseBean{
        public String id;
        public String title;
        public String video;
        public String pic;
        public String score;
        public String allnum;
        public String uptime;
        public String tag;
        public boolean isPlaying;//是否正在播放

        public int is_ding;
        //广告短视频
        public String type;
        public String position;
        public SeriesVideoAd.Param param;
        public SeriesVideoAd.Extra extra;

        /**
         * 判断是否广告
         */
        public boolean isAd(){
            // Both conditions must hold. type "x" with a null param gives false, and so does a
            // non-null param with an empty or null type.
            return !TextUtils.isEmpty(type) && param != null;
        }




        @Override
        public String toString() {
            return "ItemsBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", video='" + video + '\'' +
                    ", pic='" + pic + '\'' +
                    ", score='" + score + '\'' +
                    ", allnum='" + allnum + '\'' +
                    ", uptime='" + uptime + '\'' +
                    ", tag='" + tag + '\'' +
                    ", isPlaying=" + isPlaying +
                    ", is_ding=" + is_ding +
                    ", type='" + type + '\'' +
                    ", position='" + position + '\'' +
                    ", param=" + param +
                    ", extra=" + extra +
                    '}';
        }
    }




}
