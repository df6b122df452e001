package com.wellavex.provider.dal.net.http.entity.lucky;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.AppDownloadEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The lucky-draw page: the apps to download, the prizes of the wheel and the winners log.
 */
public class DrawInfoDataEntity implements Serializable {

    private List<AppDownloadEntity> app;
    private List<RewardEntity> rewards;
    private String log;

    public List<AppDownloadEntity> getApp() {
        return app;
    }

    public List<RewardEntity> getRewards() {
        return rewards;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
