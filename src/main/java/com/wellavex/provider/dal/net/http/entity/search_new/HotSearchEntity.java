/*
 * Two read-only Strings, id and title, for one hot search entry; each is null when absent.
 */
package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;

/**
 * A hot search entry.
 */
public class HotSearchEntity implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
