/*
 * Carries the detail page recommendation list in a field named item, exposed through getItem and
 * setItem; the list stays null until set.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class DetailRecommendResponse extends BaseHttpResponse {

    private List<DetailRecommendEntity> item;

    public List<DetailRecommendEntity> getItem() {
        return item;
    }

    public void setItem(List<DetailRecommendEntity> item) {
        this.item = item;
    }
}
