/*
 * Three read-only Strings for one photo entry, set from outside the class; each reads back null
 * when absent.
 */
package com.wellavex.provider.dal.net.http.entity.cinemadetail;

import java.io.Serializable;

/**
 * A picture or trailer of a cinema film.
 */
public class CinemaMoviePhotoEntity implements Serializable {

    private String pic;
    private String summary;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
