/*
 * A download task record. ORMLite maps the annotated fields to the download_entry table, and the
 * object also travels whole inside Intent extras. Up to three addresses are kept, in url, reurl
 * and reurl2, with tempurl holding the one being requested. The three flags without DatabaseField
 * live only in memory and in serialized copies.
 */
package com.bridelor.downloader.entities;

import android.content.Context;

import com.bridelor.downloader.DownloadConfig;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;

/**
 * 一个下载任务；通过Intent传给DownloadService，并由DownloadDao存入数据库
 */
@DatabaseTable(tableName = "download_entry")
public class DownloadEntry implements Serializable {

    /**
     * Primary key; queryDownloadEntry and deleteDownloadEntry look tasks up by this value.
     */
    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String url;
    /** 第二次尝试使用的下载地址 */
    @DatabaseField
    public String reurl;
    /** 第三次尝试使用的备用地址 */
    @DatabaseField
    public String reurl2;
    /** 本次实际请求的地址 */
    @DatabaseField
    public String tempurl;
    @DatabaseField
    public String packName;
    @DatabaseField
    public String icon;
    /**
     * New entries start idle, and reset returns an entry to idle.
     */
    @DatabaseField
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public int totalLength;
    @DatabaseField
    public int trytimes;
    @DatabaseField
    public String md5v;
    @DatabaseField
    public double progress;
    @DatabaseField
    public String filePath;

    /**
     * Not persisted, but they are still carried along when the object is serialized into an
     * Intent.
     */
    public boolean isSupportRange;
    public boolean isPaused;
    public boolean isCannceled;

    public DownloadEntry() {
    }

    public DownloadEntry(String id, String url, String name, String icon, String packName,
                         int totalLength, String md5v, String reurl, String reurl2) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.icon = icon;
        this.packName = packName;
        this.totalLength = totalLength;
        this.md5v = md5v;
        this.reurl = reurl;
        this.reurl2 = reurl2;
    }

    /**
     * 重新下载前清空进度，并删除已下载的文件
     */
    public void reset(Context context) {
        // totalLength is cleared too, so the size has to be learned again. The file to delete is
        // found through the database path for url, so a file with no record stays on disk.
        currentLength = 0;
        totalLength = 0;
        progress = 0;
        trytimes = 0;
        status = DownloadStatus.idle;
        File file = DownloadConfig.getInstance().findLocalFile(url, context);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public String toString() {
        return "DownloadEntry{id=" + id + ", packName=" + packName + ", status=" + status
                + ", " + currentLength + "/" + totalLength + ", trytimes=" + trytimes + "}";
    }
}
