/*
 * Read-only, Serializable record of an app download's details: package name, title, icon, several
 * URLs, a content length and an md5v value, all kept as raw strings. No constructor or setter is
 * declared, so each field keeps its default null unless assigned by code outside these methods.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AppDownloadEntity implements Serializable {
    private String dburl;
    private String packname;
    private String downurl;
    private String appico;
    private String apptitle;
    private String appid;
    private String reurl;
    private String reurl2;
    /**
     * Kept as a String rather than a number, so callers must parse it themselves and handle null
     * or non-numeric text.
     */
    private String content_length;
    private String md5v;

    public String getDburl() {
        return dburl;
    }

    public String getPackname() {
        return packname;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getAppico() {
        return appico;
    }

    public String getApptitle() {
        return apptitle;
    }

    public String getAppid() {
        return appid;
    }

    public String getReurl() {
        return reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public String getContent_length() {
        return content_length;
    }

    public String getMd5v() {
        return md5v;
    }

    /**
     * Concatenates every field in declaration order, with each value in single quotes; a null
     * field prints as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "AppDownloadEntity{" +
                "dburl='" + dburl + '\'' +
                ", packname='" + packname + '\'' +
                ", downurl='" + downurl + '\'' +
                ", appico='" + appico + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", appid='" + appid + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", content_length='" + content_length + '\'' +
                ", md5v='" + md5v + '\'' +
                '}';
    }
}
