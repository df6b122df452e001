/*
 * Event that reports whether a newer system version exists, optionally with its version code.
 * versionCode starts as an empty string and stays that way when the one-argument constructor is
 * used.
 */
package com.wellavex.provider.bll.interactor.event;

import java.io.Serializable;

public class MainNewSystemVersionEvent implements Serializable {

    private String versionCode = "";
    private boolean hasNewVersion = false;

    public MainNewSystemVersionEvent(boolean hasNew){
        hasNewVersion = hasNew;
    }

    /**
     * Both values are stored as given; nothing ties a non-empty code to hasNew being true.
     */
    public MainNewSystemVersionEvent(boolean hasNew,String versionCode){
        hasNewVersion = hasNew;
        this.versionCode = versionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }
}
