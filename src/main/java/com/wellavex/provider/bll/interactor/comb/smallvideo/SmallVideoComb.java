/*
 * Takes the item list out of a small-video response's nested data object and exposes it as a
 * replaceable list.
 */
package com.wellavex.provider.bll.interactor.comb.smallvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.smallvideo.SmallVideoResponse;

import java.io.Serializable;
import java.util.List;

public class SmallVideoComb implements Serializable {
    private List<SmallVideoItemEntity> data;

    /**
     * Walks two levels, response.getData().getItems(), so a null data object throws
     * NullPointerException here before any field is set.
     */
    public SmallVideoComb(SmallVideoResponse response){
        data = response.getData().getItems();
    }

    public List<SmallVideoItemEntity> getData() {
        return data;
    }

    public void setData(List<SmallVideoItemEntity> data) {
        this.data = data;
    }
}
