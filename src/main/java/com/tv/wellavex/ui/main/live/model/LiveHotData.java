package com.tv.wellavex.ui.main.live.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * The hot section of the live page.
 */
public class LiveHotData implements BaseBean {
    private List<HomeItemEntity> items;

    public List<HomeItemEntity> getItems() {
        return items;
    }
}
