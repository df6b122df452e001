package com.wellavex.provider.bll.interactor.comb.live;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live page's top section: one tile on the left and a list of tiles on the right, each right
 * tile with the apps that can play it (appEntityList, in the order of rightList).
 */
public class LiveTopComb implements Serializable {

    private String id;
    private HomeItemEntity leftData;
    private List<HomeItemEntity> rightList;
    private List<LiveTopRightAppEntity> appEntityList;

    public void setId(String id) {
        this.id = id;
    }

    public HomeItemEntity getLeftData() {
        return leftData;
    }

    public void setLeftData(HomeItemEntity leftData) {
        this.leftData = leftData;
    }

    public List<HomeItemEntity> getRightList() {
        return rightList;
    }

    public void setRightList(List<HomeItemEntity> rightList) {
        this.rightList = rightList;
    }

    public List<LiveTopRightAppEntity> getAppEntityList() {
        return appEntityList;
    }

    /**
     * One entry per tile, in the same order, holding the apps of the tile's play view.
     */
    public void setAppEntityList(List<HomeItemEntity> items) {
        this.appEntityList = new ArrayList<>();
        if (items != null) {
            for (HomeItemEntity item : items) {
                appEntityList.add(new LiveTopRightAppEntity(item));
            }
        }
    }

    @Override
    public String toString() {
        return "LiveTopComb{" +
                "id='" + id + '\'' +
                ", leftData=" + leftData +
                ", rightList=" + rightList +
                '}';
    }

    /**
     * The apps that can play a right tile: those of the tile's play view.
     */
    public static class LiveTopRightAppEntity implements Serializable {

        private List<AppEntity> view = new ArrayList<>();

        LiveTopRightAppEntity(HomeItemEntity item) {
            if (item.getView() != null && item.getView().getApp() != null) {
                for (PlayViewEntity.livePlayData app : item.getView().getApp()) {
                    AppEntity appEntity = new AppEntity();
                    appEntity.setAppid(app.getAppid());
                    appEntity.setProduct_name(app.getProduct_name());
                    appEntity.setParam1(app.getParam1());
                    appEntity.setParam2(app.getParam2());
                    view.add(appEntity);
                }
            }
        }

        public List<AppEntity> getView() {
            return view;
        }
    }
}
