/*
 * Pairs a list name with its videos; both values are read-only.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;
import java.util.List;

/**
 * A named list of short videos.
 */
public class ShortVideoExtraDataEntity implements Serializable {

    private String name;
    /**
     * getVlist returns the stored list itself, not a copy, and returns null when absent.
     */
    private List<ShortVideoExtraItemDataEntity> vlist;

    public String getName() {
        return name;
    }

    public List<ShortVideoExtraItemDataEntity> getVlist() {
        return vlist;
    }
}
