/*
 * Holds the state of one download. ORMLite maps each annotated field to a column, while isPaused
 * and isCancelled are plain in-memory flags that the table does not store. Serializable lets the
 * whole entry travel as an intent extra. The accessors expose the fields under longer names and
 * narrow long and double arguments to the int and float columns. Equality and hashing rest on id
 * alone.
 */
package com.dalsaria.flames.phrike.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One app download, stored by DatabaseManager (table "download_entry", keyed by id) and passed in
 * intents to DownloadService. url1 is tried first, then url2 and url3 as tryTimes grows.
 */
@DatabaseTable(tableName = "download_entry")
public class DownloadEntry implements Serializable {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String url1;
    @DatabaseField
    public String url2;
    @DatabaseField
    public String url3;
    /**
     * The URL currently in use, read and written through getDownloadUrlUsed and
     * setDownloadUrlUsed.
     */
    @DatabaseField
    public String tempUrl;
    @DatabaseField
    public String packName;
    @DatabaseField
    public String md5v;
    @DatabaseField
    public String filePath;
    @DatabaseField
    public String title;
    @DatabaseField
    public String icon;
    @DatabaseField
    public String extraInfo;
    @DatabaseField
    public String versionCode;
    /**
     * Byte counts are int columns, so they hold at most 2,147,483,647.
     */
    @DatabaseField
    public int totalLength;
    @DatabaseField
    public int currentLength;
    @DatabaseField
    public float progress;
    @DatabaseField
    public int tryTimes;
    @DatabaseField(dataType = DataType.ENUM_STRING)
    public DownloadStatus status = DownloadStatus.idle;
    @DatabaseField
    public boolean isSupportRange;

    /**
     * Not annotated, so an entry loaded from the database always has both flags false.
     */
    public boolean isPaused;
    public boolean isCancelled;

    public DownloadEntry() {
    }

    /**
     * tempUrl, filePath, lengths and progress keep their defaults, and status stays idle.
     */
    public DownloadEntry(String id, String url1, String packName, String md5v, int totalLength,
                         String url2, String url3, String title, String icon, String extraInfo,
                         String versionCode) {
        this.id = id;
        this.url1 = url1;
        this.packName = packName;
        this.md5v = md5v;
        this.totalLength = totalLength;
        this.url2 = url2;
        this.url3 = url3;
        this.title = title;
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.versionCode = versionCode;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Back to a fresh, not yet started download.
     */
    public void reset() {
        // Changes fields in memory only; nothing is saved, so a caller must persist the entry to
        // keep the reset.
        currentLength = 0;
        progress = 0;
        tryTimes = 0;
        filePath = "";
        isPaused = false;
        isCancelled = false;
        status = DownloadStatus.idle;
    }

    public String getDownloadId() {
        return id;
    }

    public void setDownloadId(String downloadId) {
        this.id = downloadId;
    }

    public String getDownloadUrl() {
        return url1;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.url1 = downloadUrl;
    }

    public String getDownloadUrlUsed() {
        return tempUrl;
    }

    public void setDownloadUrlUsed(String downloadUrlUsed) {
        this.tempUrl = downloadUrlUsed;
    }

    public String getDownloadFilePath() {
        return filePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.filePath = downloadFilePath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        // The cast keeps only the low 32 bits: 3,000,000,000 becomes -1,294,967,296.
        this.totalLength = (int) totalLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        // Same narrowing as setTotalLength; values up to 2,147,483,647 pass unchanged.
        this.currentLength = (int) currentLength;
    }

    public DownloadStatus getDownloadStatus() {
        return status;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.status = downloadStatus;
    }

    public double getDownloadProgress() {
        return progress;
    }

    public void setDownloadProgress(double downloadProgress) {
        // Narrowed to float, which keeps about seven significant digits, so 33.333333333 is stored
        // as 33.333332.
        this.progress = (float) downloadProgress;
    }

    public String getMd5() {
        return md5v;
    }

    public void setMd5(String md5) {
        this.md5v = md5;
    }

    public String getDownloadReUrl2() {
        return url2;
    }

    public void setDownloadReUrl2(String downloadReUrl2) {
        this.url2 = downloadReUrl2;
    }

    public String getDownloadReUrl3() {
        return url3;
    }

    public void setDownloadReUrl3(String downloadReUrl3) {
        this.url3 = downloadReUrl3;
    }

    /**
     * Entries are the same download when their ids match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadEntry)) return false;
        String otherId = ((DownloadEntry) o).id;
        // Two entries with null ids are equal, matching hashCode's 0 for a null id.
        return id != null ? id.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DownloadEntry{id='" + id + "', packName='" + packName + "', status=" + status
                + ", progress=" + progress + ", " + currentLength + "/" + totalLength + '}';
    }
}
