/*
 * Maps the JSON "data" array of an HTTP reply to a list of LiveUrlEntity held in url.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveUrlEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class LiveUrlResponse extends BaseHttpResponse {
    /**
     * Although url is singular, the field is a list; Gson fills it from the "data" key, so the
     * Java name can change freely.
     */
    @SerializedName("data")
    private List<LiveUrlEntity> url;

    public List<LiveUrlEntity> getUrl() {
        return url;
    }

    public void setUrl(List<LiveUrlEntity> url) {
        this.url = url;
    }
}
