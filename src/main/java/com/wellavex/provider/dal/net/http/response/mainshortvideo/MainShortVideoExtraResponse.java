/*
 * Carries a list of ShortVideoExtraDataEntity items; only that list has an accessor, while
 * error_code and index have none in this class.
 */
package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MainShortVideoExtraResponse extends BaseHttpResponse {

    private String error_code;
    private List<ShortVideoExtraDataEntity> items;
    private String index;

    /**
     * Returns the stored list itself, which stays null unless something fills the field.
     */
    public List<ShortVideoExtraDataEntity> getItems() {
        return items;
    }
}
