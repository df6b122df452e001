package com.wellavex.provider.dal.net.http.response.live;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The top section of the live page: the first entry holds the left tile, the second the right tiles.
 */
public class NewLiveTopResponse extends BaseHttpResponse {

    private String id;
    private List<ItemsBean> items;

    public String getId() {
        return id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A group of tiles.
     */
    public static class ItemsBean implements Serializable {

        private List<HomeItemEntity> data;

        public List<HomeItemEntity> getData() {
            return data;
        }
    }
}
