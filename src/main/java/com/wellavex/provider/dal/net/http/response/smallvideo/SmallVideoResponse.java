/*
 * Wraps a SmallVideoData payload that holds a single list of SmallVideoItemEntity one level below
 * data.
 */
package com.wellavex.provider.dal.net.http.response.smallvideo;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class SmallVideoResponse extends BaseHttpResponse {

    private SmallVideoData data;

    public SmallVideoData getData() {
        return data;
    }

    public void setData(SmallVideoData data) {
        this.data = data;
    }

    /**
     * No setter is declared, so items can be filled by reflection-based mapping such as Gson but
     * not by ordinary calls on this class.
     */
    public static class SmallVideoData {
        // serialized under the key "a"
        @SerializedName("a")
        private List<SmallVideoItemEntity> items;

        public List<SmallVideoItemEntity> getItems() {
            return items;
        }
    }
}
