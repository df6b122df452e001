package com.wellavex.provider.bll.interactor.comb.live;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The live page's top section: one tile on the left and a list of tiles on the right, each right
 * tile with the apps that can play it.
 */
public class LiveTopComb implements Serializable {

    private String id;
    private HomeItemEntity leftData;
    private List<LiveTopRightAppEntity> rightList;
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

    public List<LiveTopRightAppEntity> getRightList() {
        return rightList;
    }

    public void setRightList(List<LiveTopRightAppEntity> rightList) {
        this.rightList = rightList;
    }

    public List<LiveTopRightAppEntity> getAppEntityList() {
        return appEntityList;
    }

    public void setAppEntityList(List<LiveTopRightAppEntity> appEntityList) {
        this.appEntityList = appEntityList;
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
     * A tile of the top section ("data" entry of the response), with its "view" apps.
     */
    public static class LiveTopRightAppEntity extends HomeItemEntity {

        private List<AppEntity> view;

        public List<AppEntity> getView() {
            return view;
        }
    }
}
