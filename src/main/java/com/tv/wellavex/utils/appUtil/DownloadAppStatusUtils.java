package com.tv.wellavex.utils.appUtil;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.tv.wellavex.TV_application;

import java.io.File;

/**
 * Combines the install state and the downloader record of one package into a single EnumAppStatus.
 */
public class DownloadAppStatusUtils {

    private static final DownloadAppStatusUtils instance = new DownloadAppStatusUtils();

    public static DownloadAppStatusUtils getInstance() {
        return instance;
    }

    public enum EnumAppStatus {
        AppStatus_unknow,//未知
        AppStatus_need_download,//没有下载，也不是已安装
        AppStatus_need_update,//没有下载，已安装，但是要更新
        AppStatus_installed,//已安装
        AppStatus_downloadTask_downloaded,//下载器已完成
        AppStatus_downloadTask_pause,//下载器暂停
        AppStatus_downloadTask_pauseing,//下载器暂停 中
        AppStatus_downloadTask_resume,//下载器恢复
        AppStatus_downloadTask_cancel,//下载器取消
        AppStatus_downloadTask_idle,//下载器空闲
        AppStatus_downloadTask_error,//下载器出错
        AppStatus_downloadTask_wait,//下载器等待
        AppStatus_downloadTask_downloading,//下载器正在下载
        AppStatus_downloadTask_connecting,//下载器连接 中
    }

    /**
     * Returns AppStatus_unknow when either argument is null. An installed package that meets its
     * minimum version is reported as AppStatus_installed before the downloader is queried.
     */
    public EnumAppStatus getAppStatus(String packageName, String taskId) {
        EnumAppStatus appStatus = EnumAppStatus.AppStatus_unknow;
        if (packageName == null || taskId == null) {
            return appStatus;
        }
        //如果没有安装或需要升级
        if (AppInfoUtils.needsUpgrade(TV_application.getInstance(), packageName)) {
            // No stored state for the task means it was never queued, so the app still needs
            // downloading.
            DownloadStatus downloadStatus = DownloadDao.getInstance(TV_application.getInstance()).findState(taskId + "");
            if (downloadStatus == null) {
                appStatus = EnumAppStatus.AppStatus_need_download;
            } else {
                DownloadEntry downloadEntry = DownloadManager.getInstance(TV_application.getInstance()).queryDownloadEntry(taskId + "");
                switch (downloadStatus) {
                    case idle:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_idle;
                        break;
                    case connecting:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_connecting;
                        break;
                    case downloading:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_downloading;
                        break;
                    case pauseding:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_pauseing;
                        break;
                    case paused:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_pause;
                        break;
                    case resumed:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_resume;
                        break;
                    case cancelled:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_cancel;
                        break;
                    case error:
                        // An errored task is deleted and reported as idle, so the next attempt
                        // starts fresh.
                        DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, taskId + "");
                        appStatus = EnumAppStatus.AppStatus_downloadTask_idle;
                        break;
                    case waiting:
                        appStatus = EnumAppStatus.AppStatus_downloadTask_wait;
                        break;
                    case completed:
                        // A completed state only counts as downloaded when its entry exists and
                        // the file is present with exactly the recorded totalLength. A missing or
                        // short file drops the entry, and both that case and a missing entry are
                        // reported as idle.
                        if (downloadEntry != null) {
                            File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, TV_application.getInstance());
                            if (file.exists() && file.length() == downloadEntry.totalLength) {
                                appStatus = EnumAppStatus.AppStatus_downloadTask_downloaded;
                            } else {
                                DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, taskId + "");
                                appStatus = EnumAppStatus.AppStatus_downloadTask_idle;
                            }
                        } else {
                            appStatus = EnumAppStatus.AppStatus_downloadTask_idle;
                        }
                        break;
                }
            }
        } else {
            appStatus = EnumAppStatus.AppStatus_installed;
        }
        return appStatus;
    }
}
