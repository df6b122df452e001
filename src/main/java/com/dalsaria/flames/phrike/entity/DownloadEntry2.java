/*
 * Holds a download record made of an id, a title, a date, a completion flag and a URL, and fits it
 * into the DownloadEntry contract. Only the id and the URL pass through that contract:
 * getDownloadId returns the id and getDownloadUrl returns the URL field. The other overridden
 * accessors return null or 0 and their setters ignore the value, so this class stores no status,
 * progress, length, path, checksum or alternate URLs. The id, title, date and flag are read and
 * written through their own getters and setters.
 */
package com.dalsaria.flames.phrike.entity;

import java.io.Serializable;

public class DownloadEntry2 extends DownloadEntry implements Serializable {

    /**
     * These fields are package-private, so code in the same package can set them directly. The id
     * set here is also what getDownloadId returns.
     */
    String id;
    String title;
    String date;
    boolean hasComplete;
    /**
     * The override of setDownloadUrl ignores its argument, so this field changes only through
     * direct field access from the package and otherwise stays null.
     */
    String downloadUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasComplete() {
        return hasComplete;
    }

    public void setHasComplete(boolean hasComplete) {
        this.hasComplete = hasComplete;
    }

    @Override
    public String toString() {
        // Leaves out downloadUrl, so two entries that differ only by URL print the same.
        return "DownloadEntry2{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", hasComplete=" + hasComplete +
                '}';
    }

    @Override
    public String getDownloadId() {
        return id;
    }

    /**
     * Ignores the value, so getDownloadId keeps returning the id given to setId.
     */
    @Override
    public void setDownloadId(String downloadId) {

    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public void setDownloadUrl(String downloadUrl) {

    }

    @Override
    public String getDownloadUrlUsed() {
        return null;
    }

    @Override
    public void setDownloadUrlUsed(String downloadUrlUsed) {

    }

    @Override
    public String getDownloadFilePath() {
        return null;
    }

    @Override
    public void setDownloadFilePath(String downloadFilePath) {

    }

    @Override
    public void setTotalLength(long totalLength) {

    }

    /**
     * Returns 0 whatever value was passed to setCurrentLength.
     */
    @Override
    public long getCurrentLength() {
        return 0;
    }

    @Override
    public void setCurrentLength(long currentLength) {

    }

    /**
     * Returns 0 whatever value was passed to setTotalLength.
     */
    @Override
    public long getTotalLength() {
        return 0;
    }

    @Override
    public DownloadStatus getDownloadStatus() {
        return null;
    }

    @Override
    public void setDownloadStatus(DownloadStatus downloadStatus) {

    }

    @Override
    public double getDownloadProgress() {
        return 0;
    }

    @Override
    public void setDownloadProgress(double downloadProgress) {

    }

    @Override
    public String getMd5() {
        return null;
    }

    @Override
    public void setMd5(String md5) {

    }

    @Override
    public String getDownloadReUrl2() {
        return null;
    }

    @Override
    public void setDownloadReUrl2(String downloadReUrl2) {

    }

    @Override
    public String getDownloadReUrl3() {
        return null;
    }

    @Override
    public void setDownloadReUrl3(String downloadReUrl3) {

    }
}
