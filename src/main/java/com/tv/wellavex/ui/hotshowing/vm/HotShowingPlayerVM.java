/*
 * Wraps a hot-showing player entity and checks once, in the constructor, whether the app package
 * named by the entity is installed on the device. isInstalled returns that cached answer, so a
 * later install or removal is seen only if setInstalled overwrites it.
 */
package com.tv.wellavex.ui.hotshowing.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.PackageUtil;

/**
 * ViewModel
 */

public class HotShowingPlayerVM extends VM<HotShowingPlayerEntity> {
    private  boolean isInstalled;
    public HotShowingPlayerVM(@NonNull HotShowingPlayerEntity item) {
        super(item);
        String packname=item.getPackname();
        isInstalled= PackageUtil.isPackageInstalled(TV_application.getInstance(),packname);

    }
    public  boolean isInstalled(){
        return isInstalled;
    }

    public void setInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }
}
