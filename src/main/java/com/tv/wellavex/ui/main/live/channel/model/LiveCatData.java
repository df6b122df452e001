package com.tv.wellavex.ui.main.live.channel.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.bean.BaseBean;

/**
 * The category of a channel list and the app that plays it.
 */
public class LiveCatData implements BaseBean {
    private HomeAppEntity app;

    public HomeAppEntity getApp() {
        return app;
    }
}
