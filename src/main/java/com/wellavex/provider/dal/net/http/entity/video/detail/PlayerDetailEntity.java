/*
 * Wraps a list of PlayerItemDetailEntity; the getter returns the stored list itself, which is null
 * unless something sets it.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;
import java.util.List;

public class PlayerDetailEntity implements Serializable {
    private List<PlayerItemDetailEntity> items;

    public List<PlayerItemDetailEntity> getItems() {
        return items;
    }

    public void setItems(List<PlayerItemDetailEntity> items) {
        this.items = items;
    }
}
