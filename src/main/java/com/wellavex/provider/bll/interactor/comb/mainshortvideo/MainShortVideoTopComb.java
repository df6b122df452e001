/*
 * Carries the top section of the main short-video screen: a list of top items, a list of
 * small-video items and an index string. The response constructor fills all three; the list-only
 * constructor fills just the top items.
 */
package com.wellavex.provider.bll.interactor.comb.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.mainshortvideo.MainShortVideoTopResponse;

import java.io.Serializable;
import java.util.List;

public class MainShortVideoTopComb implements Serializable {

    private List<ShortVideoTopItemEntity> items;
    private List<SmallVideoItemEntity> smallVideoItems;
    private String index;

    /**
     * The small-video list comes from the response's getXsp() value; all three values are kept as
     * returned, without copies.
     */
    public MainShortVideoTopComb(MainShortVideoTopResponse response){
        items = response.getItems();
        smallVideoItems = response.getXsp();
        index = response.getIndex();
    }

    /**
     * smallVideoItems and index stay null here until their setters are called, so readers of this
     * object must allow for null.
     */
    public MainShortVideoTopComb(List<ShortVideoTopItemEntity> items){
        this.items = items;
    }

    public void setItems(List<ShortVideoTopItemEntity> items) {
        this.items = items;
    }

    public List<ShortVideoTopItemEntity> getItems() {
        return items;
    }

    public List<SmallVideoItemEntity> getSmallVideoItems() {
        return smallVideoItems;
    }

    public void setSmallVideoItems(List<SmallVideoItemEntity> smallVideoItems) {
        this.smallVideoItems = smallVideoItems;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
