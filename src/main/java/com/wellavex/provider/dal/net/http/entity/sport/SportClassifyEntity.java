/*
 * Holds one sport category entry made of four text fields, a RouterInfo jump configuration and a
 * HomeAppEntity. The class has only getters, so no method here sets a field, and each getter
 * returns null until something outside these methods fills it.
 */
package com.wellavex.provider.dal.net.http.entity.sport;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

public class SportClassifyEntity implements Serializable {
    private String id;
    private String albums;
    private String pic;
    private String ixid;
    private RouterInfo jumpConfig;
    private HomeAppEntity app;

    public String getId() {
        return id;
    }

    public String getAlbums() {
        return albums;
    }

    public String getPic() {
        return pic;
    }

    public String getIxid() {
        return ixid;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public HomeAppEntity getApp() {
        return app;
    }
}
