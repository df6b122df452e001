/*
 * Models a nested search reply in which the data object holds a category list and an Items object,
 * and Items splits the results into app entries and media entries. Gson's @SerializedName maps the
 * JSON keys "items", "app" and "tv" onto the Java fields content, apps and medias. Data and Items
 * each implement Serializable and define their own toString.
 */
package com.wellavex.provider.dal.net.http.response.search_old;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchAppEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchCategoryEntity;
import com.wellavex.provider.dal.net.http.entity.search_old.SearchResultMediaEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class SearchDataResponse extends BaseHttpResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Includes the inherited code and message beside data, then delegates to Data.toString,
        // which in turn calls Items.toString, so printing the response walks down all three
        // levels.
        return "SearchDataResponse{" +
            "code=" + code +
            ", message='" + message + '\'' +
            ", data=" + data +
            '}';
    }

    public static class Data implements Serializable {
        private List<SearchCategoryEntity> category;
        /**
         * The JSON key is "items" while the field and its accessors use content; the field can be
         * renamed without changing the key only as long as this annotation stays in place.
         */
        @SerializedName("items")
        private Items content;

        public List<SearchCategoryEntity> getCategory() {
            return category;
        }

        public void setCategory(List<SearchCategoryEntity> category) {
            this.category = category;
        }

        public Items getContent() {
            return content;
        }

        public void setContent(Items content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Data{" +
                "category=" + category +
                ", content=" + content +
                '}';
        }

        public static class Items implements Serializable {
            @SerializedName("app")
            private List<SearchAppEntity> apps;
            /**
             * The JSON key "tv" is read into medias, typed as SearchResultMediaEntity.
             */
            @SerializedName("tv")
            private List<SearchResultMediaEntity> medias;

            public List<SearchAppEntity> getApps() {
                return apps;
            }

            public void setApps(List<SearchAppEntity> apps) {
                this.apps = apps;
            }

            public List<SearchResultMediaEntity> getMedias() {
                return medias;
            }

            public void setMedias(List<SearchResultMediaEntity> medias) {
                this.medias = medias;
            }

            @Override
            public String toString() {
                return "Items{" +
                    "apps=" + apps +
                    ", medias=" + medias +
                    '}';
            }
        }
    }
}
