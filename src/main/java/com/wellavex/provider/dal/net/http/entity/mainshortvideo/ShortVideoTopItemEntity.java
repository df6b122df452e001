/*
 * Serializable item for a short-video list that carries both normal video fields and ad fields,
 * with isAd() telling the two kinds apart. The string fields describe the item, while isPlaying
 * and is_ding are extra mutable values with their own setters. Every field also has a setter, so
 * callers can build or patch items by hand.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import android.text.TextUtils;

import java.io.Serializable;

public class ShortVideoTopItemEntity implements Serializable {
    /**
     * id : 48917
     * title : 缠情
     * score : 78
     * allnum : 1
     * uptime : 3个月前
     * tag : 动作  
     */
    private String id;
    private String title;
    private String video;
    private String pic;
    private String score;
    private String allnum;
    private String uptime;
    private String tag;

    private String type;
    private String position;
    private AdParamEntity param;
    private AdExtraEntity extra;

    /**
     * True only when type is neither null nor empty and param is present; for example type "1"
     * with param null gives false, and an empty type gives false even when param is set.
     */
    public boolean isAd() {
        return !TextUtils.isEmpty(type) && param != null;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getAllnum() {
        return allnum;
    }

    public String getUptime() {
        return uptime;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Reads the isPlaying field declared further down, which starts false and changes only through
     * setPlaying.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * An int, so it reads 0 until setIs_ding assigns another value.
     */
    private int is_ding;

    public void setIs_ding(int is_ding) {
        this.is_ding = is_ding;
    }

    public int getIs_ding() {
        return is_ding;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public AdParamEntity getParam() {
        return param;
    }

    public AdExtraEntity getExtra() {
        return extra;
    }

    private boolean isPlaying;

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setParam(AdParamEntity param) {
        this.param = param;
    }

    public void setExtra(AdExtraEntity extra) {
        this.extra = extra;
    }
}
