package com.dalsaria.msg.push.provider.dal.db.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 推送消息, as the push service delivers it (JSON) and as the messages table stores it.
 */
public class MessageBean implements Serializable {
    private int id;
    private String type;
    private String poptype;
    private String packname;
    private String downurl;
    private String text;
    private String jumpurl;
    private String appinfo;
    private String appname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoptype() {
        return poptype;
    }

    public void setPoptype(String poptype) {
        this.poptype = poptype;
    }

    /**
     * One package name, or several separated by commas.
     */
    public String getPackageName() {
        return packname;
    }

    public void setPackageName(String packname) {
        this.packname = packname;
    }

    public String getDownloadUrl() {
        return downurl;
    }

    public void setDownloadUrl(String downurl) {
        this.downurl = downurl;
    }

    /**
     * What ApkInstaller.download fetches: the message's download address.
     */
    public String getDownLoadEntry() {
        return downurl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJumpUrl() {
        return jumpurl;
    }

    public void setJumpUrl(String jumpurl) {
        this.jumpurl = jumpurl;
    }

    public String getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(String appinfo) {
        this.appinfo = appinfo;
    }

    public String getAppname() {
        return appname;
    }

    /**
     * The app name, or defaultName when there is none.
     */
    public String getAppname(String defaultName) {
        return TextUtils.isEmpty(appname) ? defaultName : appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Null when the text is not a message in JSON.
     */
    public static MessageBean toMessageBean(String json) {
        try {
            return new Gson().fromJson(json, MessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
