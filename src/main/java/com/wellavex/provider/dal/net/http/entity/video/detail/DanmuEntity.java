package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * A bullet comment of the detail page.
 */
public class DanmuEntity implements Serializable {

    private String avatar;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
