/*
 * Wraps the lucky-draw page data under the data key, beside the inherited business code and
 * message.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * The lucky-draw page.
 */
public class DrawInfoResponse extends BaseHttpResponse {

    private DrawInfoDataEntity data;

    public DrawInfoDataEntity getData() {
        return data;
    }
}
