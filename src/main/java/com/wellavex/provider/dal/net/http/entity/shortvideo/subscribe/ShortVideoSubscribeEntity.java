/*
 * Four read-only Strings for one subscribed short video: id, sid, title and pic. Each is null when
 * absent, and none is parsed.
 */
package com.wellavex.provider.dal.net.http.entity.shortvideo.subscribe;

import java.io.Serializable;

/**
 * A short video of a subscribed category.
 */
public class ShortVideoSubscribeEntity implements Serializable {

    private String id;
    private String sid;
    private String title;
    private String pic;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
