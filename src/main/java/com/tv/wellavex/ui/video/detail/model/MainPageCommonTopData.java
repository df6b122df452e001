/*
 * Wraps the home items of a main page's top section; getItems returns null while the field is
 * unset.
 */
package com.tv.wellavex.ui.video.detail.model;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.bean.BaseBean;

import java.util.List;

/**
 * The top section of a main page.
 */
public class MainPageCommonTopData implements BaseBean {
    private List<HomeItemEntity> items;

    public List<HomeItemEntity> getItems() {
        return items;
    }
}
