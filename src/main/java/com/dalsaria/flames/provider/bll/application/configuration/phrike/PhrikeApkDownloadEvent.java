package com.dalsaria.flames.provider.bll.application.configuration.phrike;

import com.dalsaria.flames.phrike.entity.DownloadEntry;

/**
 * Bus event for a download callback: type is "event_type_start", "event_type_update" or
 * "event_type_complete".
 */
public class PhrikeApkDownloadEvent {
    private final String type;
    private final DownloadEntry apkEntity;

    public PhrikeApkDownloadEvent(String type, DownloadEntry apkEntity) {
        this.type = type;
        this.apkEntity = apkEntity;
    }

    public String getType() {
        return type;
    }

    public DownloadEntry getApkEntity() {
        return apkEntity;
    }
}
