package com.wellavex.provider.dal.net.http.entity.splash;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * The splash picture. start_nav is the tab to open after it, or -1 to follow jumpConfig.
 */
public class SplashIvEntity implements Serializable {

    private String id;
    private String pic;
    private int start_nav;
    private RouterInfo jumpConfig;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getStart_nav() {
        return start_nav;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
