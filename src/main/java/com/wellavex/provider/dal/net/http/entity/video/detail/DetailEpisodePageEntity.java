/*
 * Names one page of episodes and holds its list. getItems returns the stored list itself, or null
 * when absent.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

/**
 * A page of episodes (e.g. "1-20") of a player.
 */
public class DetailEpisodePageEntity implements Serializable {

    private String name;
    private List<DetailEpisodeEntity> items;

    public String getName() {
        return name;
    }

    public List<DetailEpisodeEntity> getItems() {
        return items;
    }
}
