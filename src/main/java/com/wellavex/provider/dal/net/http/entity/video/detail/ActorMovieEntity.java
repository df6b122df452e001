/*
 * Three read-only Strings for one film: id, img and title. Each is returned as received and is
 * null when absent.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * A film of an actor.
 */
public class ActorMovieEntity implements Serializable {

    private String id;
    private String img;
    private String title;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
