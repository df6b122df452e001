/*
 * Holds a list of VipCardListEntity items in data, on top of the inherited BaseHttpResponse
 * fields; getData returns null until setData is called.
 */
package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

// 获取礼包列表
public class VipCardListResponse extends BaseHttpResponse{

    // 礼包列表
    private List<VipCardListEntity> data;

    public List<VipCardListEntity> getData() {
        return data;
    }

    public void setData(List<VipCardListEntity> data) {
        this.data = data;
    }
}
