/*
 * Holds purchase records as a List of BuyRecordEntity in data, on top of the inherited
 * BaseHttpResponse fields; getData returns null until set.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * 获取购买记录
 */
public class BuyRecordResponse extends BaseHttpResponse {

    /**
     * 购买礼包记录信息
     */
    private List<BuyRecordEntity> data;

    public List<BuyRecordEntity> getData() {
        return data;
    }

    public void setData(List<BuyRecordEntity> data) {
        this.data = data;
    }
}
