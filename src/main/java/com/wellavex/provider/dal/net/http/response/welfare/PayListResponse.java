/*
 * Wraps the list of cards on sale under the data key, beside the inherited business code and
 * message.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * The cards on sale.
 */
public class PayListResponse extends BaseHttpResponse {

    private List<PayEntity> data;

    public List<PayEntity> getData() {
        return data;
    }
}
