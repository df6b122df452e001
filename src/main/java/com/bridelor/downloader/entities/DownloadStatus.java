/*
 * Task states held in DownloadEntry.status and stored with each record.
 */
package com.bridelor.downloader.entities;

/**
 * 下载任务状态，保存在数据库中（按名称）
 */
public enum DownloadStatus {
    idle,
    connecting,
    downloading,
    pauseding,
    paused,
    resumed,
    cancelled,
    error,
    waiting,
    completed
}
