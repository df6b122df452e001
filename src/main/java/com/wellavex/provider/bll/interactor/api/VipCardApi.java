package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;

import io.reactivex.q;

import java.util.List;

public interface VipCardApi {

    q<List<VipCardListEntity>> getVipCardList();

    /**
     * Yields an Integer per uuid rather than a Boolean.
     */
    q<Integer> getVipStatus(String uuid);

    /**
     * Takes an advJson string, the same parameter name SplashApi.report uses.
     */
    q<CouponDialogEntity> getCouponDialog(String advJson);

}
