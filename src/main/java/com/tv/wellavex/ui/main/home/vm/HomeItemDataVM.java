/*
 * Wraps a HomeItemData together with levelIndex, a cursor into its data list, so callers can cycle
 * through the entries one at a time. upDateLevel moves the cursor forward, and getHomeItemData
 * returns the entity under it.
 */
package com.tv.wellavex.ui.main.home.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

public class HomeItemDataVM extends VM<HomeItemData> {

    private int levelIndex=0;

    public HomeItemDataVM(@NonNull HomeItemData homeItemData) {
        super(homeItemData);
    }

    /**
     * 切换到下一条数据,超出后回到第一条
     */
    public void upDateLevel(){
        if (getModel().getData()==null)return;
        levelIndex=levelIndex+1;
        // With three entries the index runs 0, 1, 2 and then back to 0. With an empty list it is
        // reset to 0 on every call.
        if (levelIndex>=getModel().getData().size()){
            levelIndex=0;
        }
    }

    /**
     * 获取当前下标对应的实体类
     */
    public HomeItemEntity getHomeItemData(){
        if (getModel().getData()!=null) {
            try {
                return getModel().getData().get(levelIndex);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
