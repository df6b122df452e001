/*
 * Holds a list of actor work entries on top of the fields inherited from BaseHttpResponse;
 * getItems returns null until setItems is called.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 *  演员作品数据结构
 */
public class ActorMovieResponse extends BaseHttpResponse {

    private List<ActorMovieEntity> items;

    public List<ActorMovieEntity> getItems() {
        return items;
    }

    public void setItems(List<ActorMovieEntity> items) {
        this.items = items;
    }
}
