/*
 * Exposes one LuckyCommonDataEntity as read-only data; with no setter, the field can be filled
 * only by reflection or from within this class.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class CommonResponse extends BaseHttpResponse {

    private LuckyCommonDataEntity data;

    public LuckyCommonDataEntity getData() {
        return data;
    }

}
