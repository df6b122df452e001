/*
 * A container for home-page data that is loaded separately and read back by getters. Setting the
 * top recommend comb also builds a list of HomeItemDataVM from its items, so both forms are
 * available. The extra rows and the new top rows are stored as given. clear drops the home-page
 * data but keeps the sport list.
 */
package com.tv.wellavex.ui.main.common.model;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;

import java.util.ArrayList;
import java.util.List;

public class MainPageCommonData implements BaseBean{

    //体育模块
    private List<SportClassifyComb> sportTypeDatas;

    //首页顶部推荐数据
    private HomeTopRecommendComb topRecommendComb;

    public List<SportClassifyComb> getSportTypeDatas() {
        return sportTypeDatas;
    }

    public void setSportTypeDatas(List<SportClassifyComb> sportTypeDatas) {
        this.sportTypeDatas = sportTypeDatas;
    }

    public HomeTopRecommendComb getHomeRecommendData() {
        return topRecommendComb;
    }

    public void setHomeRecommendData(HomeTopRecommendComb topRecommendComb) {
        this.topRecommendComb = topRecommendComb;
        // The view model list is rebuilt only when both the comb and its items are non-null;
        // otherwise topDataList keeps its previous value while topRecommendComb is still replaced.
        // Each HomeItemData becomes one HomeItemDataVM, in the same order.
        if (topRecommendComb != null && topRecommendComb.getItems() != null) {
            topDataList = new ArrayList<>();
            for (HomeItemData item : topRecommendComb.getItems()) {
                topDataList.add(new HomeItemDataVM(item));
            }
        }
    }

    public List<HomeItemDataVM> getTopDataList() {
        return topDataList;
    }

    private List<HomeItemDataVM> topDataList;

    private List<HomeAppRowVM> homeExtraData;

    public List<HomeAppRowVM> getHomeExtraData() {
        return homeExtraData;
    }

    public void setHomeExtraData(List<HomeAppRowVM> homeExtraData) {
        this.homeExtraData = homeExtraData;
    }

    private List<HomeAppRowVM> homeNewTopData;

    public List<HomeAppRowVM> getHomeNewTopData() {
        return homeNewTopData;
    }

    public void setHomeNewTopData(List<HomeAppRowVM> homeNewTopData) {
        this.homeNewTopData = homeNewTopData;
    }

    /**
     * Resets the four home-page fields to null; sportTypeDatas is not touched here.
     */
    public void clear() {
        topRecommendComb = null;
        topDataList = null;
        homeExtraData = null;
        homeNewTopData = null;
    }
}
