package com.wellavex.provider.dal.net.http.response.movies;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The categories of a channel page: vod on the film pages, items on the live page.
 */
public class MoviesClassifyResponse extends BaseHttpResponse {

    private String id;
    private String title;
    private String cid;
    private List<MoviesClassifyEntity> vod;
    private List<MoviesClassifyEntity> items;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCid() {
        return cid;
    }

    public List<MoviesClassifyEntity> getVod() {
        return vod;
    }

    public List<MoviesClassifyEntity> getItems() {
        return items;
    }
}
