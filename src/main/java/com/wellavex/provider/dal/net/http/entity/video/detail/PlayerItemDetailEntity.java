/*
 * Holds one playable item: ids, a title, trailer and vip flags as text, a
 * PlayerItemInfoDetailEntity, an episode list, a DRM info string, an int type and a RouterInfo
 * jump configuration. The class has only getters, so nothing here assigns a field.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerItemDetailEntity implements Serializable {
    /**
     * vip and prevue are strings with no boolean helpers in this class, unlike
     * DetailEpisodeEntity, so callers must compare the text themselves.
     */
    private String vip;
    private String uuid;
    private String id;
    //1为预告片
    private String prevue;
    //影片名
    private String title;
    //影片信息
    private PlayerItemInfoDetailEntity info;
    //分集信息
    private ArrayList<DetailEpisodePageEntity> episode;
    private String drm_info;

    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int type;

    private RouterInfo jumpConfig;

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getDrm_info() {
        return drm_info;
    }

    public String getUuid() {
        return uuid;
    }

    public String getId() {
        return id;
    }

    public String getPrevue() {
        return prevue;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVip() {
        return vip;
    }

    public PlayerItemInfoDetailEntity getInfo() {
        return info;
    }

    public ArrayList<DetailEpisodePageEntity> getEpisode() {
        return episode;
    }
}
