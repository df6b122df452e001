/*
 * Wraps the category list in one private field; getItems hands back that same list reference, or
 * null when unset.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;

import java.util.List;

/**
 * The short-video categories the subscribe dialog lists.
 */
public class ShortVideoClassify implements BaseBean {

    private List<ShortVideoClassifyInfoEntity> items;

    public List<ShortVideoClassifyInfoEntity> getItems() {
        return items;
    }
}
