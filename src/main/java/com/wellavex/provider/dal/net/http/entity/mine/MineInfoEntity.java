/*
 * Serializable description of one app entry: name, package, version, code, size, display settings,
 * update text, checksum, icon and several download URLs. Each field is public and also has a
 * getter and a setter, so code may read or write it either way with the same effect. Nearly all
 * values are raw strings with no parsing or checks; appCount is the only numeric field. toString
 * gives a one-line dump for logging.
 */
package com.wellavex.provider.dal.net.http.entity.mine;

import java.io.Serializable;

/**
 *   extra: "source", # 展示来源
 *         color: "color",  # 文字展示间隔
 *         isdisplay: "isdisplay", # 是否展示
 *         apptitle: "apptitle", # 应用标题
 *         upinfo: "upinfo", # 更新信息
 *         md5v: "md5v", # md5加密
 *         appico: "appico", # 应用图标
 *         downurl: "downurl", # 下载地址
 *         reurl: "reurl", # 备用地址
 *         reurl2: "reurl2", # 备用地址
 *         dburl: "dburl", # 二维码地址
 */

public class MineInfoEntity implements Serializable {

    /**
     *  appid = "酷 友 免 费 TV"
     *  baoming = "cygd"
     *  appcode = "cygd"
     */
    public String appid;// 应用名称
    /**
     * Held separately from packageName further down; nothing here copies one into the other, so
     * setting one leaves the other unchanged.
     */
    public String baoming;// 应用包名
    public String banben;// 应用版本
    public String appcode;// 应用编码
    /**
     * Primitive int, so it defaults to 0 rather than null when never assigned; it is the one field
     * not stored as a String.
     */
    public int appCount;// 应用个数 特殊用处

    public String lastapp;
    /**
     * Size is kept as text, so its units and format depend on whoever fills it.
     */
    public String appsize;// 应用大小
    public String source;
    public String color;
    /**
     * Kept as a String, not a boolean; callers decide which values mean shown, and it is null when
     * unset.
     */
    public String isdisplay;
    public String apptitle;// 应用名
    public String upinfo;// 更新信息
    public String md5v;// md5加密
    public String appico;// 应用图标
    /**
     * downurl, reurl and reurl2 are independent strings; no method here picks one or falls back
     * between them.
     */
    public String downurl;// 下载地址
    public String reurl;// 备用地址
    public String reurl2;// 备用地址
    public String dburl;// 二维码地址
    public String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAppCount() {
        return appCount;
    }

    /**
     * Stores the value directly with no range check, so zero or negative counts are kept as given.
     */
    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBaoming() {
        return baoming;
    }

    public void setBaoming(String baoming) {
        this.baoming = baoming;
    }

    public String getBanben() {
        return banben;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getLastapp() {
        return lastapp;
    }

    public void setLastapp(String lastapp) {
        this.lastapp = lastapp;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIsdisplay() {
        return isdisplay;
    }

    public void setIsdisplay(String isdisplay) {
        this.isdisplay = isdisplay;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getUpinfo() {
        return upinfo;
    }

    public void setUpinfo(String upinfo) {
        this.upinfo = upinfo;
    }

    public String getMd5v() {
        return md5v;
    }

    /**
     * Stored verbatim; nothing here computes or compares a digest with it.
     */
    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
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

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    /**
     * Output starts with the label AppInfo rather than the class name, so log searches must use
     * that label; appCount and packageName come last, and appCount is printed without quotes.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "appid='" + appid + '\'' +
                ", baoming='" + baoming + '\'' +
                ", banben='" + banben + '\'' +
                ", appcode='" + appcode + '\'' +
                ", lastapp='" + lastapp + '\'' +
                ", appsize='" + appsize + '\'' +
                ", source='" + source + '\'' +
                ", color='" + color + '\'' +
                ", isdisplay='" + isdisplay + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", upinfo='" + upinfo + '\'' +
                ", md5v='" + md5v + '\'' +
                ", appico='" + appico + '\'' +
                ", downurl='" + downurl + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", dburl='" + dburl + '\'' +
                ", appCount=" + appCount +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
