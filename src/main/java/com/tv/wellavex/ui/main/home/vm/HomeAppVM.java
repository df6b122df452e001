/*
 * Holds a HomeAppEntity and whether its package is installed, which PackageUtil checks once
 * against the application instance in the constructor. A null entity leaves model null and
 * isInstalled false. The flag is never checked again and changes only through setInstalled.
 */
package com.tv.wellavex.ui.main.home.vm;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.io.Serializable;

public class HomeAppVM implements Serializable {

    private HomeAppEntity model;

    private boolean isInstalled;

    public HomeAppVM(HomeAppEntity app) {
        if (app==null)return;
        this.model=app;
        //设置是否已经安装的标志
        String packname = model.getPackname();
        isInstalled= PackageUtil.isPackageInstalled(TV_application.getInstance(), packname);
    }

    public HomeAppEntity getModel() {
        return model;
    }

    public void setModel(HomeAppEntity model) {
        this.model = model;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }
}
