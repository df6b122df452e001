/*
 * Holds the two row lists for the home screen, the top rows and the extra rows, as one value.
 * HomeRowAdapter reads each list separately.
 */
package com.tv.wellavex.ui.main.home.model;

import com.tv.wellavex.bean.BaseBean;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class HomeDataComb implements BaseBean {
    private List<HomeAppRowVM> homeNewTopData;
    private List<HomeAppRowVM> homeExtraData;

    public HomeDataComb() {
    }

    public List<HomeAppRowVM> getHomeNewTopData() {
        return homeNewTopData;
    }

    public void setHomeNewTopData(List<HomeAppRowVM> homeNewTopData) {
        this.homeNewTopData = homeNewTopData;
    }

    public List<HomeAppRowVM> getHomeExtraData() {
        return homeExtraData;
    }

    public void setHomeExtraData(List<HomeAppRowVM> homeExtraData) {
        this.homeExtraData = homeExtraData;
    }

    /**
     * After this call both getters return null until new lists are set.
     */
    public void clear() {
        homeNewTopData = null;
        homeExtraData = null;
    }
}
