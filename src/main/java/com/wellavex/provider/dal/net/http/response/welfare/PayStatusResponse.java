/*
 * Holds a single RedeemCodeInfo object as its data rather than a list; getData returns null until
 * setData is called.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 支付状态接口
 */
public class PayStatusResponse extends BaseHttpResponse {

    /**
     * 生成兑换码信息
     */
    private RedeemCodeInfo data;

    public RedeemCodeInfo getData() {
        return data;
    }

    public void setData(RedeemCodeInfo data) {
        this.data = data;
    }
}
