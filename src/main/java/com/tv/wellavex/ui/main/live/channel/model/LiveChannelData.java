/*
 * Holds a live channel response: an app entry, a category, an error code string and the list of
 * channel items. All of these have setters except the app. It implements BaseBean like the other
 * models of the live page.
 */
package com.tv.wellavex.ui.main.live.channel.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

public class LiveChannelData implements BaseBean {

    private HomeAppEntity app;
    private LiveCatData cat;
    private String error_code;
    private List<LiveChannelItemData> items;


    public HomeAppEntity getApp() {
        return app;
    }


    public LiveCatData getCat() {
        return cat;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public List<LiveChannelItemData> getItems() {
        return items;
    }

    public void setItems(List<LiveChannelItemData> items) {
        this.items = items;
    }

    public void setCat(LiveCatData cat) {
        this.cat = cat;
    }

}
