/*
 * Carries an anthology list typed as ArrayList rather than List, so setItems only accepts an
 * ArrayList; the field stays null until set.
 */
package com.wellavex.provider.dal.net.http.response.video.detail;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.ArrayList;

public class VideoListResponse extends BaseHttpResponse {

    private ArrayList<AnthologyEntity> item;

    public ArrayList<AnthologyEntity> getItems() {
        return item;
    }

    public void setItems(ArrayList<AnthologyEntity> item) {
        this.item = item;
    }
}
