/*
 * Describes one pending install or uninstall of an APK: package name, version, file path, creation
 * time, a wait value and the operation type. createInstallData fills it from an archive file and
 * createUnInstallData from the installed package. Both write into the object they are called on
 * and return it. equals picks its matching rule by the operation type, while compareTo ranks every
 * pair the same.
 */
package com.dalsaria.carpo.ext.Entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dalsaria.carpo.packageutil.PackageUtils;

import java.io.Serializable;

public class InnerInstallData implements Serializable, Comparable<InnerInstallData> {
    private String apkName;
    private String apkVersion;
    private String apkPath;
    private Integer apkCode;
    private Long createTime;
    private int waitTime;
    private InnerInstallType installType;

    /**
     * Name, time and type are set before the lookup. If the package is not installed, apkCode and
     * apkVersion keep their earlier values (null on a new object), and the object is still
     * returned.
     */
    @NonNull
    public InnerInstallData createUnInstallData(Context context,String packageName) {
        this.apkName = packageName;
        this.createTime = System.currentTimeMillis();
        waitTime = 500;
        installType = InnerInstallType.uninstall;
        PackageInfo packageInfo = PackageUtils.getInstalledPackageInfo(context,packageName);
        if (packageInfo != null) {
            this.apkCode = packageInfo.versionCode;
            this.apkVersion = packageInfo.versionName;
        } else {
            Log.d("yl",getClass().getName() + "-----------------拿不到信息的apk: " + this.apkName);
        }
        return this;
    }

    /**
     * Returns null when the file cannot be read as an archive, but by then apkPath, createTime,
     * waitTime and installType have already been written to this object.
     */
    @Nullable
    public InnerInstallData createInstallData(Context context,String filePath) {
        this.apkPath = filePath;
        this.createTime = System.currentTimeMillis();
        this.waitTime = 500;
        this.installType = InnerInstallType.install;
        PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(context ,filePath);
        if (packageInfo == null) {
            return null;
        }
        this.apkName = packageInfo.packageName;
        this.apkVersion = packageInfo.versionName;
        this.apkCode = packageInfo.versionCode;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public Integer getApkCode() {
        return apkCode;
    }

    public void setApkCode(Integer apkCode) {
        this.apkCode = apkCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public InnerInstallType getInstallType() {
        return installType;
    }

    public void setInstallType(InnerInstallType installType) {
        this.installType = installType;
    }

    @Override
    public String toString() {
        return "InnerInstallData{" +
                "apkName='" + apkName + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", apkPath='" + apkPath + '\'' +
                ", apkCode=" + apkCode +
                ", createTime=" + createTime +
                ", waitTime=" + waitTime +
                ", installType=" + installType +
                '}';
    }

    /**
     * The result depends only on this object's type. An install matches on name and version code
     * (two null codes count as equal), an uninstall matches on name alone, and an object with no
     * type equals nothing. E.g. an uninstall of A equals an install of A at any code, but the
     * install equals the uninstall only when their codes match.
     */
    @Override
    public boolean equals(@NonNull Object obj) {
       if (obj instanceof InnerInstallData) {
           InnerInstallData innerInstallData = (InnerInstallData) obj;
           if (this.installType == InnerInstallType.install) {
               return this.apkName.equals(innerInstallData.apkName)
                       && (this.apkCode == null ? innerInstallData.apkCode == null : this.apkCode.equals(innerInstallData.apkCode));
           } else if (this.installType == InnerInstallType.uninstall){
               return this.apkName.equals(innerInstallData.apkName);
           }
       }
        return false;
    }

    enum InnerInstallType {
        install,
        uninstall
    }

    /**
     * Every pair compares equal, so a stable sort keeps the existing order.
     */
    @Override
    public int compareTo(@NonNull InnerInstallData o) {
        return 0;
    }
}
