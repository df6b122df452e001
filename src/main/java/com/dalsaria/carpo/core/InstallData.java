/*
 * Carries one install or uninstall job: the archive path, package and version that identify it,
 * the installer route tried, and the result reported back. equals and hashCode use only file,
 * package name and version code, so a copy with those three fields matches the queued original
 * while result, route and running state are ignored. The manager and installers mutate instances
 * in place as a job moves through routes.
 */
package com.dalsaria.carpo.core;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class InstallData implements Serializable {

    /**
     * Route a job is on; each job starts at INSTALL_TYPE_UN_KNOW and the manager picks the next
     * route from the current one.
     */
    public static final int INSTALL_TYPE_UN_KNOW = 0;
    public static final int INSTALL_TYPE_PM = 1;
    public static final int INSTALL_TYPE_ADB = 2;
    public static final int INSTALL_TYPE_SYSTEM = 3;
    /**
     * Failure codes are negative and success codes positive.
     */
    public static final int CARPO_INSTALL_FAILURE = -1;
    public static final int CARPO_INSTALL_SUCCESS = 1;
    public static final int CARPO_UPDATE_SUCCESS = 2;
    public static final int CARPO_UNINSTALL_FAILURE = -2;
    public static final int CARPO_UNINSTALL_SUCCESS = 3;

    private String file;
    private boolean isInstall;
    private String packageName;
    private int versionCode;
    private String uid;
    private boolean in_pn;
    private int pn_id;

    /**
     * Starts at 0, which is none of the CARPO_ codes, until a result is set.
     */
    private int result;
    private String resultMsg;
    private String installingMsg;
    private int installType = INSTALL_TYPE_UN_KNOW;

    /**
     * True while an installer is working on the job.
     */
    private boolean isRuning;//是否正在安装、卸载


    /**
     * isInstall false sends callbacks to the uninstall handlers, and file is set to the string
     * "null" so equals and hashCode, which dereference file, have a value to use.
     */
    public static @NonNull
    InstallData getEmptyUnInstallData() {
        InstallData installData = new InstallData();
        installData.setInstall(false);
        installData.setFile("null");
        installData.setPackageName("null");
        return installData;
    }

    /**
     * Compares version code first, then file (this side's file must be set), then package name
     * with nulls treated as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InstallData that = (InstallData) o;

        if (versionCode != that.versionCode) {
            return false;
        }
        if (!file.equals(that.file)) {
            return false;
        }
        return packageName != null ? packageName.equals(that.packageName) : that.packageName == null;
    }

    /**
     * Built from the same three fields as equals so equal jobs hash alike in lists and maps.
     */
    @Override
    public int hashCode() {
        int result = file.hashCode();
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + versionCode;
        return result;
    }

    @Override
    public String toString() {
        return "InstallData{" +
                "file='" + file + '\'' +
                ", isInstall=" + isInstall +
                ", packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    public int getInstallType() {
        return installType;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public String getInstallingMsg() {
        return installingMsg;
    }

    public void setInstallingMsg(String installingMsg) {
        this.installingMsg = installingMsg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isIn_pn() {
        return in_pn;
    }

    public void setIn_pn(boolean in_pn) {
        this.in_pn = in_pn;
    }

    public int getPn_id() {
        return pn_id;
    }

    public void setPn_id(int pn_id) {
        this.pn_id = pn_id;
    }

    public boolean isRuning() {
        return isRuning;
    }

    public void setRuning(boolean runing) {
        isRuning = runing;
    }
}
