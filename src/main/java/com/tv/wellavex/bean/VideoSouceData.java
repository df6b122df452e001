package com.tv.wellavex.bean;

import java.util.List;

/**
 * The video sources of a category.
 */
public class VideoSouceData implements BaseBean {
    private List<ListVideoSouceData> item;

    public List<ListVideoSouceData> getItem() {
        return item;
    }
}
