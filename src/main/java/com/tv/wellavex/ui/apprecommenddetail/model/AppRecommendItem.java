/*
 * Wraps a recommended-app entity and, when built, records whether the app with the entity's
 * package name is installed, using the application instance as context.
 */
package com.tv.wellavex.ui.apprecommenddetail.model;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.PackageUtil;

public class AppRecommendItem {
    private AppRecommendEntity entity;
    public boolean installed;

    public AppRecommendItem(AppRecommendEntity entity) {
        // A null entity leaves entity null and installed false.
        if(entity != null) {
            this.entity = entity;
            String packName = entity.getPackname();
            boolean hasInstalled = PackageUtil.isPackageInstalled(TV_application.getInstance(), packName);
            installed = hasInstalled;
        }
    }

    public AppRecommendEntity getEntity() {
        return entity;
    }
}
