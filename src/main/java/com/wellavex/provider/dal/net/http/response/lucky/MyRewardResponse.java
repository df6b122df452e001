/*
 * Exposes one MyRewardEntity as data through a getter only, so outside code can read the field but
 * can set it only by reflection.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

//我的奖品
public class MyRewardResponse extends BaseHttpResponse {

    private MyRewardEntity data;

    public MyRewardEntity getData() {
        return data;
    }

}
