/*
 * Serializable app record whose @Column fields map to table columns. Getters substitute defaults
 * for null fields: -1 for the version codes, STATUS_UNKNOWN for status, false for the ignore flag
 * and 0 for used time. setStatus derives status by comparing the local and server version codes
 * through those getters, so null codes compare as -1. latestVersionCode is stored and read but
 * takes no part in that comparison.
 */
package com.wellavex.provider.dal.db.model;

import com.dalsaria.xlog.XLog;
import com.wangjie.rapidorm.api.annotation.Column;

import java.io.Serializable;

public class App implements Serializable {
	
	
	@Column
	Integer localVersionCode;       //本地APP VersionCode
	@Column
	Integer serverVersionCode;
	@Column
	Integer latestVersionCode;       //最新APP versionCode
	@Column
	Integer status;                 //判断本地和最新的APP版本号
	@Column
	String packageName;
	@Column
	String updateTime;
	@Column
	Long size;
	@Column
	Boolean isIgnoreUpdate;
	@Column
	Long usedTime;
	
	/**
	 * Returned by the version-code getters for null, so setStatus compares ints and never unboxes
	 * a null.
	 */
	public static final int DEFAULT_CODE = -1;
	
	// App的状态，是安装还是未安装还是未知
	public static final int STATUS_INSTALLED = 0;
	public static final int STATUS_UPDATE = 1;
	public static final int STATUS_UNINSTALLED = 2;
	public static final int STATUS_UNKNOWN = 3;
	
	public Integer getLocalVersionCode() {
		return (localVersionCode == null ? DEFAULT_CODE : localVersionCode);
	}
	
	public void setLocalVersionCode(Integer localVersionCode) {
		this.localVersionCode = localVersionCode;
	}
	
	public Integer getServerVersionCode() {
		return (serverVersionCode == null ? DEFAULT_CODE : serverVersionCode);
	}
	
	public void setServerVersionCode(Integer serverVersionCode) {
		this.serverVersionCode = serverVersionCode;
	}
	
	public Integer getLatestVersionCode() {
		return (latestVersionCode == null ? DEFAULT_CODE : latestVersionCode);
	}
	
	public void setLatestVersionCode(Integer latestVersionCode) {
		this.latestVersionCode = latestVersionCode;
	}
	
	public static int getStatusInstalled() {
		return STATUS_INSTALLED;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public Integer getStatus() {
		// Reads as STATUS_UNKNOWN (3) until setStatus assigns a value.
		return (status == null ? STATUS_UNKNOWN : status);
	}
	
	// 设置app的状态
	public void setStatus(boolean isInstalled) {
		// 如果app已经被安装，并且安装的apk版本比服务器上的低
		if (isInstalled && (getLocalVersionCode() < getServerVersionCode())) {
			// Example: installed with local null (-1) and server 5 gives -1 < 5, so STATUS_UPDATE;
			// with both null, -1 >= -1 gives STATUS_INSTALLED.
			status = STATUS_UPDATE;
			// Only a missing flag is set to false, so an earlier ignore choice is kept.
			if (isIgnoreUpdate == null) {
				XLog.debug("yl", getClass().getName() + "-------setStatus------" + getPackageName());
				setIgnore(false);
			}
		}
		// 已经被安装，并且版本号是最新的
		else if (isInstalled && (getLocalVersionCode() >= getServerVersionCode())) {
			status = STATUS_INSTALLED;
		}
		// 未被安装
		else if (!isInstalled) {
			// The three branches cover every case, so status is always assigned after setStatus.
			status = STATUS_UNINSTALLED;
		}
	}
	
	public Long getSize() {
		return size;
	}
	
	public void setSize(Long size) {
		this.size = size;
	}
	
	public Boolean getUpdateIgnore(){
	    // A null flag reads as false.
	    return  isIgnoreUpdate == null ? false : isIgnoreUpdate;
	}
	
	public void setIgnore(Boolean ignore) {
		isIgnoreUpdate = ignore;
	}
	
	public Long getUsedTime() {
		// A null usedTime reads as 0.
		return (usedTime == null ? 0 : usedTime);
	}
	
	public void setUsedTime(Long usedTime) {
		this.usedTime = usedTime;
	}
	
	@Override
	public String toString() {
		// Prints the raw fields, so nulls show as null rather than as the getter defaults.
		return "App{" +
				"localVersionCode=" + localVersionCode +
				", serverVersionCode=" + serverVersionCode +
				", latestVersionCode=" + latestVersionCode +
				", status=" + status +
				", packageName='" + packageName + '\'' +
				", updateTime='" + updateTime + '\'' +
				", size=" + size +
				", isIgnoreUpdate=" + isIgnoreUpdate +
				", usedTime=" + usedTime +
				'}';
	}
}
