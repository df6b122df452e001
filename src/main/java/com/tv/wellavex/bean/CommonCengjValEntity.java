/*
 * Plain data holder for one content item: flat display fields such as movie_title, pic, position
 * and catname sit next to optional nested payloads, namely an app record, a large String record,
 * an id pair, a topic holder, an app list and a search data bean. No method computes, validates or
 * converts anything; every getter returns the stored value or reference as is, and every setter
 * overwrites it. The nested app, view8 and view10 members go through accessors, while view1, view3
 * and view4 are public fields read and written directly.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AppEntity;

import java.util.List;

/**
 * One instance may carry several nested payloads at once; nothing here ties a payload to the type
 * value or clears the others when one is set.
 */
public class CommonCengjValEntity implements BaseBean {

    /**
     * Kept as an unparsed String; no format is assumed or checked here.
     */
    private String time_tag;
    /**
     * Stored as a raw int with no range check; it is 0 when never set, and any other value passed
     * to the setter is kept as is.
     */
    private int is_double;// 双排
    private int is_gif;// 是不是gif
    /**
     * Raw int like the flags above; this class holds no mapping from value to layout.
     */
    private int pic_type;// 卡片样式
    /**
     * Raw int, 0 by default; this class defines no constants for it and does not use it to pick a
     * payload.
     */
    private int type;
    /**
     * Stored as given; not parsed or checked as a URL here.
     */
    private String url;
    private String movie_title;
    /**
     * Opaque String passed through untouched.
     */
    private String param1;
    /**
     * Public with no getter or setter, so it is read and written directly; null until assigned.
     */
    public AlbumModel view3;//专题
    /**
     * Kept as a String; no numeric conversion happens here.
     */
    private String ixId;
    private String cengj;
    /**
     * pic, pic2 and pic3 are independent; no getter falls back from one to another when a value is
     * null.
     */
    private String pic;
    /**
     * A String, so a numeric slot must be parsed by the reader, and that parse fails on null or
     * non-digit text.
     */
    private String position;
    private String short_name;
    private String catid;
    private String catname;
    private String pic2;
    private String pic3;
    /**
     * Nested app record, null unless setApp was called; getApp returns this same instance, so
     * changes made through it are seen by every holder of the entity.
     */
    private HomeApp app;
    private View8Entity view8;
    private View10Entity view10;
    /**
     * Public list field with no accessors; assignment shares the reference rather than copying it,
     * so adding through any holder changes this entity's list, and it stays null until assigned.
     */
    public List<AppEntity> view4;//应用推荐列表
    /**
     * Public like view3 and view4, with no accessors, and null until assigned.
     */
    public SearchDataBean view1;// 热词推荐

    /**
     * The accessors below are plain field reads and writes with no null checks, copies or side
     * effects.
     */
    public String getTime_tag() {
        return time_tag;
    }

    public void setTime_tag(String time_tag) {
        this.time_tag = time_tag;
    }

    public int getIs_double() {
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    public int getIs_gif() {
        return is_gif;
    }

    public void setIs_gif(int is_gif) {
        this.is_gif = is_gif;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    /**
     * getType and setType sit apart, around the url accessors, but both work on the same int
     * field.
     */
    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMovie_title() {
        return movie_title;
    }

    public void setMovie_title(String movie_title) {
        this.movie_title = movie_title;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getIxId() {
        return ixId;
    }

    public void setIxId(String ixId) {
        this.ixId = ixId;
    }

    public String getCengj() {
        return cengj;
    }

    public void setCengj(String cengj) {
        this.cengj = cengj;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public HomeApp getApp() {
        return app;
    }

    public void setApp(HomeApp app) {
        this.app = app;
    }

    /**
     * Returns the nested id pair or null; a caller must check for null before reading id or vid.
     */
    public View10Entity getView10() {
        return view10;
    }

    public void setView10(View10Entity view10) {
        this.view10 = view10;
    }

    public View8Entity getView8() {
        return view8;
    }

    public void setView8(View8Entity view8) {
        this.view8 = view8;
    }


    /**
     * Nested record in which every field is a String, including count-like ones such as allnum,
     * likenum, upnum and dwnnum as well as size, duration and score; nothing converts them, so
     * numeric use needs parsing, with null and bad-text handling, by the reader.
     */
    public static class View8Entity implements BaseBean {
        private String id;
        private String title;
        private String source;
        private String userid;
        private String utype;
        private String image_url;
        private String vstore_url;
        private String vstore_hls;
        private String imgstore_url;
        private String imgfvideo;
        /**
         * Held as text only; no digest is computed or compared in this class.
         */
        private String md5;
        private String size;
        private String category;
        private String duration;
        private String score;
        private String tag;
        private String status;
        /**
         * Flag-like fields such as ischecked are Strings too, so testing one needs a string
         * comparison rather than a boolean check, and null must be handled.
         */
        private String ischecked;
        private String isimgchecked;
        private String allnum;
        private String videopnum;
        private String yallnum;
        private String likenum;
        private String upnum;
        private String dwnnum;
        private String comments_count;
        /**
         * Time values are Strings, with no parsing or time-zone handling here.
         */
        private String behot_time;
        private String uptime;
        private String ischktag;
        private String ysks_id;
        private String ysks_title;
        private String isinit;
        private String autotag;
        private String isdayupd;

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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUtype() {
            return utype;
        }

        public void setUtype(String utype) {
            this.utype = utype;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getVstore_url() {
            return vstore_url;
        }

        public void setVstore_url(String vstore_url) {
            this.vstore_url = vstore_url;
        }

        public String getVstore_hls() {
            return vstore_hls;
        }

        public void setVstore_hls(String vstore_hls) {
            this.vstore_hls = vstore_hls;
        }

        public String getImgstore_url() {
            return imgstore_url;
        }

        public void setImgstore_url(String imgstore_url) {
            this.imgstore_url = imgstore_url;
        }

        public String getImgfvideo() {
            return imgfvideo;
        }

        public void setImgfvideo(String imgfvideo) {
            this.imgfvideo = imgfvideo;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIschecked() {
            return ischecked;
        }

        public void setIschecked(String ischecked) {
            this.ischecked = ischecked;
        }

        public String getIsimgchecked() {
            return isimgchecked;
        }

        public void setIsimgchecked(String isimgchecked) {
            this.isimgchecked = isimgchecked;
        }

        public String getAllnum() {
            return allnum;
        }

        public void setAllnum(String allnum) {
            this.allnum = allnum;
        }

        public String getVideopnum() {
            return videopnum;
        }

        public void setVideopnum(String videopnum) {
            this.videopnum = videopnum;
        }

        public String getYallnum() {
            return yallnum;
        }

        public void setYallnum(String yallnum) {
            this.yallnum = yallnum;
        }

        public String getLikenum() {
            return likenum;
        }

        public void setLikenum(String likenum) {
            this.likenum = likenum;
        }

        public String getUpnum() {
            return upnum;
        }

        public void setUpnum(String upnum) {
            this.upnum = upnum;
        }

        public String getDwnnum() {
            return dwnnum;
        }

        public void setDwnnum(String dwnnum) {
            this.dwnnum = dwnnum;
        }

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public String getBehot_time() {
            return behot_time;
        }

        public void setBehot_time(String behot_time) {
            this.behot_time = behot_time;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getIschktag() {
            return ischktag;
        }

        public void setIschktag(String ischktag) {
            this.ischktag = ischktag;
        }

        public String getYsks_id() {
            return ysks_id;
        }

        public void setYsks_id(String ysks_id) {
            this.ysks_id = ysks_id;
        }

        public String getYsks_title() {
            return ysks_title;
        }

        public void setYsks_title(String ysks_title) {
            this.ysks_title = ysks_title;
        }

        public String getIsinit() {
            return isinit;
        }

        public void setIsinit(String isinit) {
            this.isinit = isinit;
        }

        public String getAutotag() {
            return autotag;
        }

        public void setAutotag(String autotag) {
            this.autotag = autotag;
        }

        public String getIsdayupd() {
            return isdayupd;
        }

        public void setIsdayupd(String isdayupd) {
            this.isdayupd = isdayupd;
        }
    }

    /**
     * Nested record of eight String fields; it does not override equals, so two instances holding
     * the same values are still unequal under equals.
     */
    public static class HomeApp implements BaseBean {
        private String appid;
        private String downurl;
        private String apptitle;
        private String appico;
        private String packname;
        private String lastapp;
        private String appver;
        /**
         * Text, so any size arithmetic needs parsing first.
         */
        private String appsize;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getDownurl() {
            return downurl;
        }

        public void setDownurl(String downurl) {
            this.downurl = downurl;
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

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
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

        @Override
        public String toString() {
            // Prints all eight fields in declaration order, each in single quotes, and a null
            // field prints as 'null'; for example, with appid "12" and the rest unset the output
            // begins HomeApp{appid='12', downurl='null'.
            return "HomeApp{" +
                    "appid='" + appid + '\'' +
                    ", downurl='" + downurl + '\'' +
                    ", apptitle='" + apptitle + '\'' +
                    ", appico='" + appico + '\'' +
                    ", packname='" + packname + '\'' +
                    ", lastapp='" + lastapp + '\'' +
                    ", appver='" + appver + '\'' +
                    ", appsize='" + appsize + '\'' +
                    '}';
        }
    }

    /**
     * Pair of String ids with accessors only; nothing here links id to vid.
     */
    public static class View10Entity implements BaseBean {

        private String id;
        private String vid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    /**
     * Two public String fields with no accessors; both are null until assigned directly.
     */
    public static class AlbumModel implements BaseBean {

        public String topicId;
        public String topId;

    }
}
