/*
 * Holds search recommendations in a nested Data object with two lists, app entries and tv media
 * entries. The field names match the keys with no annotations, and the accessors pass list
 * references through unchanged.
 */
package com.wellavex.provider.dal.net.http.response.search_old;

import com.wellavex.provider.dal.net.http.entity.search_old.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchRecmdMediaEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * description ：推荐实体
 * SearchRecmdResponse.java
 */
public class SearchRecmdResponse extends BaseHttpResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data implements Serializable, so Java serialization of a Data instance succeeds only if the
     * list elements are serializable as well.
     */
    public static class Data implements Serializable {

        private List<SearchAppEntity> app;
        private List<SearchRecmdMediaEntity> tv;

        public List<SearchAppEntity> getApp() {
            return app;
        }

        public void setApp(List<SearchAppEntity> app) {
            this.app = app;
        }

        public List<SearchRecmdMediaEntity> getTv() {
            return tv;
        }

        public void setTv(List<SearchRecmdMediaEntity> tv) {
            this.tv = tv;
        }
    }
}
