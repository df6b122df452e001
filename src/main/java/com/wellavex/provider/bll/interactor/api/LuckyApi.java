/*
 * Declares the lucky-draw calls as Observables. Lucky info, common data and rewards are read per
 * uuid; the rule and the draw info take no arguments; and a draw is keyed by a draw key.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.RuleEntity;

import io.reactivex.Observable;

public interface LuckyApi {

    Observable<LuckyInfoDataEntity> getLuckyInfo(String uuid);

    /**
     * Narrows the common data by uuid and an int type. getLuckyCommonDataAll below returns the
     * same entity type but takes no arguments.
     */
    Observable<LuckyCommonDataEntity> getLuckyCommonData(String uuid,int type);

    /**
     * Takes only the draw key, not the uuid that the per-user reads take.
     */
    Observable<DrawResultEntity> drawLucky(String drawKey);

    Observable<RuleEntity> getLuckyRule();

    Observable<MyRewardEntity> getMyReward(String uuid);

    Observable<DrawInfoDataEntity> getDrawInfo();

    Observable<LuckyCommonDataEntity> getLuckyCommonDataAll();
}
