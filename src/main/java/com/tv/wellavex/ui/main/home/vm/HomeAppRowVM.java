/*
 * Turns a HomeRowEntity into a list of HomeAppItemDataVM, one per HomeItemData, and each holds a
 * HomeAppItemVM per entity plus the row id. While building, it sets isSingleAppAndInstalled if the
 * row type is "8" and at least one app in the row is installed. The sort string is parsed into an
 * int, and a missing sort leaves it at 0.
 */
package com.tv.wellavex.ui.main.home.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAppRowVM extends VM<HomeRowEntity> {

    private boolean isSingleAppAndInstalled=false;
    private List<HomeAppItemDataVM> itemVMs;
    private int sort;

    public HomeAppRowVM(@NonNull HomeRowEntity homeRowEntity) {
        super(homeRowEntity);
        itemVMs=new ArrayList<>();
        List<HomeItemData> items = homeRowEntity.getItems();
        // An empty or missing item list returns here with itemVMs empty. Sort then stays 0,
        // because sort parsing runs after the loop.
        if (CollectionUtils.isEmpty(items)) return;

        for (HomeItemData data : items) {
            HomeAppItemDataVM itemDataVM=new HomeAppItemDataVM();
            List<HomeItemEntity> entities = data.getData();
            List<HomeAppItemVM>itemVMS=new ArrayList<>();
            // data.getData() is iterated with no null check, so every HomeItemData must carry a
            // list.
            for (HomeItemEntity entity : entities) {
                HomeAppItemVM itemVM=new HomeAppItemVM(entity);
                //(如果是单独的应用且已安装)添加标志
                if (itemVM.getViewVM().isInstalled()
                        &&StringUtils.isEqual(String.valueOf(8),homeRowEntity.getType())){
                    // The flag is only ever set to true here, and one installed app in a type "8"
                    // row is enough to set it.
                    isSingleAppAndInstalled=true;
                }
                itemVMS.add(itemVM);
            }
            itemDataVM.setItemVMS(itemVMS);
            itemDataVM.setRowId(homeRowEntity.getId());
            itemVMs.add(itemDataVM);
        }

        if (homeRowEntity.getSort()!=null){
            // A sort value that is not numeric makes Integer.parseInt throw NumberFormatException,
            // which aborts the constructor.
            sort=Integer.parseInt(homeRowEntity.getSort());
        }
    }

    public boolean isSingleAppAndInstalled() {
        return isSingleAppAndInstalled;
    }

    public void setSingleAppAndInstalled(boolean singleAppAndInstalled) {
        isSingleAppAndInstalled = singleAppAndInstalled;
    }

    public int getSort() {
        return sort;
    }

    public List<HomeAppItemDataVM> getItemVMs() {
        return itemVMs;
    }

    public void setItemVMs(List<HomeAppItemDataVM> itemVMs) {
        this.itemVMs = itemVMs;
    }

    @Override
    public String toString() {
        return "HomeAppRowVM{" +
                "itemVMs=" + itemVMs +
                ", isSingleAppAndInstalled=" + isSingleAppAndInstalled +
                '}';
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its HomeAppRowVM.
     * The constructor never sets liveTvShoppingData, so it stays null until setLiveTvShoppingData
     * is called.
     */
    public class HomeAppItemDataVM implements Serializable{
        List<HomeAppItemVM> itemVMS;
        private String rowId;
        private MainShortVideoTopComb liveTvShoppingData;

        public List<HomeAppItemVM> getItemVMS() {
            return itemVMS;
        }

        public void setItemVMS(List<HomeAppItemVM> itemVMS) {
            this.itemVMS = itemVMS;
        }

        public String getRowId() {
            return rowId;
        }

        public void setRowId(String rowId) {
            this.rowId = rowId;
        }

        public void setLiveTvShoppingData(MainShortVideoTopComb liveTvShoppingData) {
            this.liveTvShoppingData = liveTvShoppingData;
        }

        public MainShortVideoTopComb getLiveTvShoppingData() {
            return liveTvShoppingData;
        }
    }
}
