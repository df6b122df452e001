package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.RuleEntity;

import io.reactivex.q;

public interface LuckyApi {

    q<LuckyInfoDataEntity> getLuckyInfo(String uuid);

    /**
     * Filtered by uuid and an int type; getLuckyCommonDataAll returns the same type without
     * either.
     */
    q<LuckyCommonDataEntity> getLuckyCommonData(String uuid,int type);

    /**
     * Takes only drawKey, with no uuid.
     */
    q<DrawResultEntity> drawLucky(String drawKey);

    q<RuleEntity> getLuckyRule();

    q<MyRewardEntity> getMyReward(String uuid);

    q<DrawInfoDataEntity> getDrawInfo();

    /**
     * This takes no arguments, unlike getLuckyCommonData.
     */
    q<LuckyCommonDataEntity> getLuckyCommonDataAll();
}
