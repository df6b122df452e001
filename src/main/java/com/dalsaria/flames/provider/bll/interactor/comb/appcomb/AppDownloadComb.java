/*
 * Combines a package's installed state with its DownloadEntry and install-stage flags to produce
 * the progress value and the button text for that app. The installed state is captured once in the
 * constructor, while the entry and flags are set afterward and read on every call to
 * getAppStatusStr.
 */
package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.dal.util.AppStatusUtil;

/**
 * An advertised app with its install status on this device and its download entry.
 */
public class AppDownloadComb {

    public enum AppStatus {
        installed, update, notInstalled, unknown
    }

    private final String packageName;
    private final Integer versionCode;
    /**
     * Public, and set only by the constructor here, so it stays as read at construction after an
     * install until reassigned.
     */
    public AppStatus appStatus;
    private DownloadEntry appEntity;
    private EmAppStatusType emAppStatusType;
    private boolean installing;
    private boolean installWaiting;

    /**
     * The install status is read from the package manager now.
     */
    public AppDownloadComb(String packageName, Integer versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.appStatus = AppStatusUtil.getAppStatus(packageName, versionCode);
    }

    public String getPackageName() {
        return packageName;
    }

    public DownloadEntry getAppEntity() {
        return appEntity;
    }

    public void setAppEntity(DownloadEntry appEntity) {
        this.appEntity = appEntity;
    }

    public EmAppStatusType getEmAppStatusType() {
        return emAppStatusType;
    }

    public void setEmAppStatusType(EmAppStatusType emAppStatusType) {
        this.emAppStatusType = emAppStatusType;
    }

    public void setInstalling(boolean installing) {
        this.installing = installing;
    }

    public void setInstallWaiting(boolean installWaiting) {
        this.installWaiting = installWaiting;
    }

    /**
     * Whole percent of the download, 0 without an entry.
     */
    public int getDownloadProgress() {
        // The cast truncates toward zero: a progress of 99.9 shows as 99.
        return appEntity == null ? 0 : (int) appEntity.progress;
    }

    /**
     * Text for the download button: the install stage first, then the installed state, then the
     * download state.
     */
    public String getAppStatusStr() {
        // The installing flag outranks every other state, even an installed app.
        if (installing) {
            return "安装中";
        }
        // installWaiting alone is not enough; the stage must also be INSTALL_WAITING.
        if (installWaiting && emAppStatusType == EmAppStatusType.INSTALL_WAITING) {
            return "等待安装";
        }
        if (emAppStatusType == EmAppStatusType.UNINSTALLING) {
            return "卸载中";
        }
        if (appStatus == AppStatus.installed) {
            return "打开";
        }
        // With no entry the idle default below applies, which chooses between the update and
        // download text.
        DownloadStatus status = appEntity == null ? DownloadStatus.idle : appEntity.status;
        switch (status) {
            case start:
            case connecting:
            case waiting:
                return "等待中";
            case downloading:
            case resumed:
                return getDownloadProgress() + "%";
            case pauseding:
            case paused:
                return "继续";
            case completed:
                return "安装";
            case error:
                return "重试";
            // Also covers idle and cancelled, treated as not yet downloaded; an idle entry for an
            // outdated installed version shows the update text.
            default:
                return appStatus == AppStatus.update ? "更新" : "下载";
        }
    }
}
