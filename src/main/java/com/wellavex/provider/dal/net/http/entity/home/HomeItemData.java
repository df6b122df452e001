/*
 * Wraps a list of HomeItemEntity under the field name data; the list is stored and returned as
 * given, so null stays null.
 */
package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeItemData implements Serializable {

    private List<HomeItemEntity> data;

    public List<HomeItemEntity> getData() {
        return data;
    }

    public void setData(List<HomeItemEntity> data) {
        this.data = data;
    }

    /**
     * The printed label reads HomeAppItemData rather than the class name.
     */
    @Override
    public String toString() {
        return "HomeAppItemData{" +
                "data=" + data +
                '}';
    }
}
