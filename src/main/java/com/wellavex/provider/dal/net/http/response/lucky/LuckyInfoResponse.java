/*
 * Wraps the user's lucky-draw counters under the data key. Check isBizSucceed before relying on
 * them.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * The lucky-draw counters of the user.
 */
public class LuckyInfoResponse extends BaseHttpResponse {

    private LuckyInfoDataEntity data;

    public LuckyInfoDataEntity getData() {
        return data;
    }
}
