/*
 * Read-only pairing of a RouterInfo jump config and a HomeAppEntity; there are no setters, and
 * both getters return the stored references as is.
 */
package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;

public class LiveJumpApp implements BaseBean {

    private RouterInfo jumpConfig;
    private HomeAppEntity app;

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public HomeAppEntity getApp() {
        return app;
    }
}
