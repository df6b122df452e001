/*
 * Wraps one HomeItemEntity and builds a HomeAppVM from its app entry in the constructor, so the
 * installed check runs once, when the item is created.
 */
package com.tv.wellavex.ui.main.home.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

public class HomeAppItemVM extends VM<HomeItemEntity> {

    private HomeAppVM viewVM;


    public HomeAppItemVM(@NonNull HomeItemEntity homeItemEntity) {
        super(homeItemEntity);
        viewVM=new HomeAppVM(homeItemEntity.getApp());
    }

    public HomeAppVM getViewVM() {
        return viewVM;
    }

    public void setViewVM(HomeAppVM viewVM) {
        this.viewVM = viewVM;
    }
}
