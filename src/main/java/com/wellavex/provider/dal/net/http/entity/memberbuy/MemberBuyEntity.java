/*
 * Serializable holder for a member-purchase screen's data: a picture, QR code fields, a router
 * target and a nested download entity. show_qr and show_btn are plain strings, so any check on
 * their values is left to callers. Every field has a getter and a setter.
 */
package com.wellavex.provider.dal.net.http.entity.memberbuy;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

public class MemberBuyEntity implements Serializable{
    private String pic;
    private String show_qr;
    private String show_btn;
    private String qr_url;
    private String qr_title;
    /**
     * Router target of type RouterInfo, stored and returned as the same reference by its getter
     * and setter.
     */
    private RouterInfo jumpConfig;
    private String qr_pic;

    public String getQr_pic() {
        return qr_pic;
    }

    public void setQr_pic(String qr_pic) {
        this.qr_pic = qr_pic;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(RouterInfo jumpConfig) {
        this.jumpConfig = jumpConfig;
    }


    public MemberBuyDownLoadEntity getApp() {
        return app;
    }

    public void setApp(MemberBuyDownLoadEntity app) {
        this.app = app;
    }

    /**
     * Nested download entity; toString prints it through the MemberBuyDownLoadEntity's own
     * toString.
     */
    private MemberBuyDownLoadEntity app;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShow_qr() {
        return show_qr;
    }

    public void setShow_qr(String show_qr) {
        this.show_qr = show_qr;
    }

    public String getShow_btn() {
        return show_btn;
    }

    public void setShow_btn(String show_btn) {
        this.show_btn = show_btn;
    }

    public String getQr_url() {
        return qr_url;
    }

    public void setQr_url(String qr_url) {
        this.qr_url = qr_url;
    }

    public String getQr_title() {
        return qr_title;
    }

    public void setQr_title(String qr_title) {
        this.qr_title = qr_title;
    }




    /**
     * Lists every field; jumpConfig and app are appended without quotes using their own toString,
     * and print as null when unset.
     */
    @Override
    public String toString() {
        return "MemberBuyEntity{" +
                "pic='" + pic + '\'' +
                ", show_qr='" + show_qr + '\'' +
                ", show_btn='" + show_btn + '\'' +
                ", qr_url='" + qr_url + '\'' +
                ", qr_title='" + qr_title + '\'' +
                ", jumpConfig=" + jumpConfig +
                ", qr_pic='" + qr_pic + '\'' +
                ", app=" + app +
                '}';
    }
}
