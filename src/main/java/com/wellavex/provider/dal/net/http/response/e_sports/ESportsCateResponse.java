/*
 * Carries a list of CateListEntity items as the data of an HTTP reply. The getter hands back the
 * stored list itself, so changes made through it show up in this response.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class ESportsCateResponse extends BaseHttpResponse {
    private List<CateListEntity> data;

    public List<CateListEntity> getData() {
        return data;
    }

    public void setData(List<CateListEntity> data) {
        this.data = data;
    }
}
