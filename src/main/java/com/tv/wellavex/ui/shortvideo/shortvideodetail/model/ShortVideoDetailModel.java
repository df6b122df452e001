/*
 * Holds a parsed short-video detail response: a message, an expiry string and an info block with
 * the video's fields, its publisher and its related videos. Every value, including counts and
 * scores, is kept as a String, so any numeric use needs parsing first.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.model;

import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class ShortVideoDetailModel implements BaseBean {

    public String msg;
    public String exptime;
    public InfoBean info;

    public static class PublisherBean implements BaseBean{

        public String userId;
        public String nickName;
        public String avatarUrl;
        public String sex;
        public String country;
        public String province;
        public String city;
        public String description;
    }

    public static class InfoBean implements BaseBean{

        public String allnum;
        /**
         * Gson fills this field from the JSON key share_link, not from a key named qrcode, so
         * renaming the field is harmless but changing the annotation breaks parsing.
         */
        @SerializedName("share_link")
        public String qrcode;
        public String pic;
        public String title;
        public String video;
        public String vid;
        public String description;
        public String tag1;
        public String uptime;
        public String score;
        public String relvideo_title;
        public PublisherBean publisher;
        public List<RelatedVideoList> relvideo_list;
    }

    public static class RelatedVideoList implements BaseBean{

        public String id;
        public String img;
        public String title;
        public String tagtype;
        public String score;
    }
}
