/*
 * Keeps only the data entity of an app recommendation detail response, taken once at construction;
 * the response object itself is not retained.
 */
package com.wellavex.provider.bll.interactor.comb.apprecommenddetail;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.wellavex.provider.dal.net.http.response.apprecommenddetail.AppRecommendDetailResponse;

import java.io.Serializable;

/**
 * 应用推荐接口组合实体类
 */
public class AppRecommendDetailComb implements Serializable {
    private AppRecommendEntity appRecommendEntity;

    /**
     * response must be non-null, because getData is called on it directly.
     */
    public AppRecommendDetailComb(AppRecommendDetailResponse response) {
        appRecommendEntity = response.getData();

    }

    public AppRecommendEntity getAppRecommendEntity() {
        return appRecommendEntity;
    }

    public void setAppRecommendEntity(AppRecommendEntity appRecommendEntity) {
        this.appRecommendEntity = appRecommendEntity;
    }


}
