/*
 * Holds a decoded HTTP reply whose JSON "data" array becomes a list of TrickFeed items, kept
 * beside whatever BaseHttpResponse carries.
 */
package com.wellavex.provider.dal.net.http.response.app;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.trickfeed.TrickFeed;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class TrickFeedResponse extends BaseHttpResponse {
    /**
     * Gson reads the JSON key "data" into this field, so the Java name trickFeeds can change
     * freely but the annotation value cannot.
     */
    @SerializedName("data")
    private List<TrickFeed> trickFeeds;

    public List<TrickFeed> getTrickFeeds() {
        return trickFeeds;
    }

    public void setTrickFeeds(List<TrickFeed> trickFeeds) {
        this.trickFeeds = trickFeeds;
    }

    /**
     * Only trickFeeds is printed, and super.toString() is not called, so inherited fields never
     * appear in this text.
     */
    @Override
    public String toString() {
        return "TrickFeedResponse{" +
                "trickFeeds=" + trickFeeds +
                '}';
    }
}
