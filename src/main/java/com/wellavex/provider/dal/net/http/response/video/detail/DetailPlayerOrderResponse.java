/*
 * Holds only a list of player item detail entries, which is read and replaced whole through
 * getItems and setItems and stays null until set.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class DetailPlayerOrderResponse extends BaseHttpResponse {

    private List<PlayerItemDetailEntity> items;

    public List<PlayerItemDetailEntity> getItems() {
        return items;
    }

    public void setItems(List<PlayerItemDetailEntity> items) {
        this.items = items;
    }
}
