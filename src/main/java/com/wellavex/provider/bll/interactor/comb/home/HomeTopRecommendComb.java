package com.wellavex.provider.bll.interactor.comb.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.response.home.HomeTopRecommendResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for the id and items of a top-recommend response.
 */
public class HomeTopRecommendComb implements Serializable {

    private String id;
    private List<HomeItemData> items;

    /**
     * Keeps the list reference the response returns, not a copy.
     */
    public HomeTopRecommendComb(HomeTopRecommendResponse response) {
        id = response.getId();
        items = response.getItems();
    }

    public String getId() {
        return id;
    }

    public List<HomeItemData> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "HomeTopRecommendComb{" +
                "id='" + id + '\'' +
                ", items=" + items +
                '}';
    }
}
