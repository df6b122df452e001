/*
 * Carries one downloadable app package's metadata: identity, title, icon, package name, size text,
 * checksum text and three download addresses, each with a getter and setter. getLength gives a
 * numeric view of the size, and getApptitle(defult) supplies a fallback title.
 */
package com.wellavex.provider.dal.net.http.entity;

import com.wellavex.provider.dal.util.StringUtils;

import java.io.Serializable;

public class AppBaseEntity implements Serializable {

    private String appid;
    private String apptitle;
    private String icon;
    private String packname;
    /**
     * The size is stored as the text received; read it through getLength() to get a number.
     */
    private String content_length;
    private String md5v;
    private String downurl; // 包下载地址
    private String reurl; // 继续、再来包下载地址
    private String reurl2; // 再来几包下载地址


    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    /**
     * Returns defult whenever StringUtils.isEmpty reports apptitle as empty, and the stored title
     * otherwise.
     */
    public String getApptitle(String defult) {
        return !StringUtils.isEmpty(apptitle) ? apptitle : defult;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public String getContent_length() {
        return content_length;
    }


    /**
     * Parses content_length with Integer.parseInt. Null, non-numeric or out-of-range text such as
     * "3000000000" throws and yields 0, so a result of 0 can also mean the size is unknown.
     */
    public int getLength() {
        try {
            return Integer.parseInt(content_length);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setContent_length(String content_length) {
        this.content_length = content_length;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, under the label PlayerEntity rather than this
        // class's name.
        return "PlayerEntity{" +
                "appid='" + appid + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", icon='" + icon + '\'' +
                ", packname='" + packname + '\'' +
                ", content_length='" + content_length + '\'' +
                ", md5v='" + md5v + '\'' +
                ", downurl='" + downurl + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                '}';
    }
}
