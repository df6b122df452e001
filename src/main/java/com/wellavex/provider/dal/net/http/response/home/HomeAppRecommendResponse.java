/*
 * Carries one HomeMyAppEntity as the data of an HTTP reply.
 */
package com.wellavex.provider.dal.net.http.response.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeMyAppEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class HomeAppRecommendResponse extends BaseHttpResponse {
    private HomeMyAppEntity data;

    /**
     * Because this constructor is declared, the class has no no-argument constructor; each new
     * instance starts with data set to the given value, which may be null.
     */
    public HomeAppRecommendResponse(HomeMyAppEntity data) {
        this.data = data;
    }

    public HomeMyAppEntity getData() {
        return data;
    }

    public void setData(HomeMyAppEntity data) {
        this.data = data;
    }
}
