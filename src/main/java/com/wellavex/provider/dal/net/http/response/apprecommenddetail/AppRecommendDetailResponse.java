/*
 * Carries one AppRecommendEntity as the data of an HTTP reply, beside whatever BaseHttpResponse
 * holds; the getter returns the stored reference, null unless set or filled in.
 */
package com.wellavex.provider.dal.net.http.response.apprecommenddetail;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class AppRecommendDetailResponse extends BaseHttpResponse {
    private AppRecommendEntity data;

    public AppRecommendEntity getData() {
        return data;
    }

    public void setData(AppRecommendEntity data) {
        this.data = data;
    }
}
