/*
 * Four read-only Strings for one small video. The address in video is returned as received, with
 * no check, and is null when absent.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

/**
 * A small (vertical) video; video is its address.
 */
public class SmallVideoItemEntity implements Serializable {

    private String id;
    private String title;
    private String pic;
    private String video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }
}
