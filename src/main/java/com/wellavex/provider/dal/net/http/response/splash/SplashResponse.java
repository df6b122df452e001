/*
 * Carries one SplashIvEntity as the data payload through a plain getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * description ：启动相关的响应实体
 */
public class SplashResponse extends BaseHttpResponse {

    private SplashIvEntity data;

    public SplashIvEntity getData() {
        return data;
    }

    public void setData(SplashIvEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The text lists only data, not the inherited fields.
        return "SplashResponse{" +
            "data=" + data +
            '}';
    }
}
