/*
 * Wraps the lucky-draw rules under the data key, beside the inherited business code and message.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.RuleEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * The rules of the lucky draw.
 */
public class RuleResponse extends BaseHttpResponse {

    private RuleEntity data;

    public RuleEntity getData() {
        return data;
    }
}
