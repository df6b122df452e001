/*
 * Exposes one DrawResultEntity as data through a getter only, so the field is filled only by
 * reflection or inside this class.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class DrawResponse extends BaseHttpResponse {
    private DrawResultEntity data;

    public DrawResultEntity getData() {
        return data;
    }

}
