/*
 * Carries a list whose elements are themselves MoviesClassifyResponse objects, so a full response
 * type is reused as each category entry.
 */
package com.wellavex.provider.dal.net.http.response.live;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.movies.MoviesClassifyResponse;

import java.util.List;

public class NewLiveCateResponse extends BaseHttpResponse {
    /**
     * This field is package-private rather than private, so other classes in the live package can
     * read or write it directly without the accessors.
     */
    List<MoviesClassifyResponse> data;

    public List<MoviesClassifyResponse> getData() {
        return data;
    }

    public void setData(List<MoviesClassifyResponse> data) {
        this.data = data;
    }
}
