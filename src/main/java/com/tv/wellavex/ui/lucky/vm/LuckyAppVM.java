/*
 * Holds the UI state of one downloadable app: downloaded and installed flags, its index in the
 * draw list, and download progress counters. Both flags start false and change only through their
 * setters, while the progress fields are public and are read and written directly.
 */
package com.tv.wellavex.ui.lucky.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.AppDownloadEntity;

public class LuckyAppVM extends VM<AppDownloadEntity> {

    //是否已经下载
    private boolean isDown = false;

    //是否已经安装
    private boolean isInstalled = false;

    //当前下载文件的位置
    private int position;

    /**
     * A value of -1 means no progress has been recorded yet; callers write this public field
     * directly.
     */
    public int downProgress = -1;

    /**
     * A value of -1 means the total is not yet known; callers write this public field directly,
     * like downProgress.
     */
    public int downTotal = -1;

    /**
     * Position is the index given by the creator; DrawInfoVM passes the zero-based list index.
     */
    public LuckyAppVM(@NonNull AppDownloadEntity appDownloadEntity, int position) {
        super(appDownloadEntity);
        this.position = position;
    }


    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "LuckyAppVM{" +
                "isDown=" + isDown +
                ", isInstalled=" + isInstalled +
                ", position=" + position +
                ", downProgress=" + downProgress +
                ", downTotal=" + downTotal +
                '}';
    }

}
