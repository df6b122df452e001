/*
 * Holds one app record as flat data: every field is public and also has a getter and a setter, so
 * reads and writes through either path see the same value. All values apart from appCount are
 * strings, including the size and display entries, so any number or yes/no meaning has to be
 * parsed by whoever reads them. No setter checks its input, so null or empty values are stored as
 * given, and toString prints every field.
 */
package com.tv.wellavex.ui.main.mine.model;

import com.tv.wellavex.bean.BaseBean;

public class AppInfo implements BaseBean {
	/**
	 * Declared apart from the other fields but follows the same public-field-plus-accessor
	 * pattern.
	 */
	public String packageName;
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	/**
	 * The only numeric field; it stays 0 unless set.
	 */
	public int appCount;
	public String appid;
	public String baoming;
	public String banben; //版本;
	public String appcode;
	public String lastapp;
	public String appsize; //大小;
	public String source; //来源;
	public String color;
	/**
	 * Kept as a string, not a boolean, so callers compare text rather than test a flag.
	 */
	public String isdisplay; //是否显示;
	public String apptitle; //标题;
	public String upinfo; //更新内容;
	public String md5v;
	public String appico;
	/**
	 * Stored exactly as received; no URL form is checked.
	 */
	public String downurl; //下载地址;
	public String reurl;
	public String reurl2;
	public String dburl;
	
	public int getAppCount() {
		return appCount;
	}
	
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
	
	@Override
	public String toString() {
		// String fields appear in single quotes and print as null when unset, while appCount is
		// unquoted; packageName comes last here even though it is declared first.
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
