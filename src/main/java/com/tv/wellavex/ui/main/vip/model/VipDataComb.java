/*
 * Holds the data behind one screen: a recommendation block plus a list of app rows. Setting the
 * recommendation also wraps each of its items in a HomeItemDataVM. getCount counts the block as
 * one entry and adds one per extra row.
 */
package com.tv.wellavex.ui.main.vip.model;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;

import java.util.ArrayList;
import java.util.List;

public class VipDataComb implements BaseBean {

    private HomeTopRecommendComb recommendComb;
    private List<HomeItemDataVM> topDataList;
    private List<HomeAppRowVM> homeExtraData;

    /**
     * For example, a recommendation plus three extra rows gives 4, and with neither set the count
     * is 0.
     */
    public int getCount() {
        int result = 0;
        if (recommendComb != null) {
            result++;
        }
        if (homeExtraData != null) {
            result += homeExtraData.size();
        }
        return result;
    }

    public HomeTopRecommendComb getRecommendComb() {
        return recommendComb;
    }

    public void setRecommendComb(HomeTopRecommendComb recommendComb) {
        this.recommendComb = recommendComb;
        // topDataList is rebuilt only when both the new value and its items are non-null, so
        // passing null keeps the previous list.
        if (recommendComb != null && recommendComb.getItems() != null) {
            topDataList = new ArrayList<>();
            for (HomeItemData data : recommendComb.getItems()) {
                topDataList.add(new HomeItemDataVM(data));
            }
        }
    }

    public List<HomeItemDataVM> getTopDataList() {
        return topDataList;
    }

    public List<HomeAppRowVM> getHomeExtraData() {
        return homeExtraData;
    }

    public void setHomeExtraData(List<HomeAppRowVM> homeExtraData) {
        this.homeExtraData = homeExtraData;
    }
}
