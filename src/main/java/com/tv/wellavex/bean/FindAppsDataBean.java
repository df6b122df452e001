/*
 * Holds one app's listing and download data, including id, title, package, icon, size, URLs,
 * version code, MD5, byte length and type, plus two client-side flags: isSelected starting true
 * and isInstalled starting false. Equality rests only on packname, so list lookups such as
 * contains, indexOf and remove treat beans with the same package as the same app.
 */
package com.tv.wellavex.bean;

public class FindAppsDataBean implements BaseBean {

    private String appid; // 应用ID
    private String apptitle;// 应用名
    private String packname;// 包名
    private String appico;// 应用图标
    private String appsize;// 应用大小
    private String downurl;// 下载链接
    private String appcode;// 版本代码
    private String md5v;// 文件MD5
    /**
     * Primitive int, so it reads as 0 until a length is set.
     */
    private int content_length;// 文件长度
    private String reurl;
    private String reurl2;
    private String apptype;//应用类型
    /**
     * Starts true, so a new bean counts as selected until setSelected(false) is called.
     */
    private boolean isSelected = true;
    private boolean isInstalled;// 是否已经安装了推荐应用


    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public int getContent_length() {
        return content_length;
    }

    /**
     * Takes an Integer and auto-unboxes it into the int field, so passing null throws
     * NullPointerException before anything is stored.
     */
    public void setContent_length(Integer content_length) {
        this.content_length = content_length;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    /**
     * Fixed at 1L; getSerialVersionUID returns the same literal rather than reading this field.
     */
    private static final long serialVersionUID = 1L;

    public FindAppsDataBean() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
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

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    @Override
    public boolean equals(Object o) {
        // True only when this bean's packname is non-null and equals the other bean's packname;
        // all other fields are ignored. Example: two beans with packname "com.a" but different
        // appid and downurl are equal, while a bean whose packname is null is not equal even to
        // itself.
        if (o != null && o instanceof FindAppsDataBean && this.packname != null && this.packname.equals(((FindAppsDataBean) o).getPackname())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Fields print in an order different from their declaration, starting with apptype,
        // isSelected and content_length; String values are single-quoted and a null prints as
        // 'null'.
        return "FindAppsDataBean{" +
                "apptype='" + apptype + '\'' +
                ", isSelected=" + isSelected +
                ", content_length=" + content_length +
                ", appid='" + appid + '\'' +
                ", appico='" + appico + '\'' +
                ", downurl='" + downurl + '\'' +
                ", reurl='" + reurl + '\'' +
                ", reurl2='" + reurl2 + '\'' +
                ", apptitle='" + apptitle + '\'' +
                ", packname='" + packname + '\'' +
                ", appsize='" + appsize + '\'' +
                ", appcode='" + appcode + '\'' +
                ", md5v='" + md5v + '\'' +
                ", isInstalled=" + isInstalled +
                '}';
    }

    public static long getSerialVersionUID() {
        return 1L;
    }
}
