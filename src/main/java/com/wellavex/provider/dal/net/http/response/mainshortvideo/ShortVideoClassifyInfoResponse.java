/*
 * Carries the short-video categories under the items key instead of data, beside the inherited
 * business code and message. The list stays null when nothing was set.
 */
package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The short-video categories.
 */
public class ShortVideoClassifyInfoResponse extends BaseHttpResponse {

    private List<ShortVideoClassifyInfoEntity> items;

    public List<ShortVideoClassifyInfoEntity> getItems() {
        return items;
    }
}
