package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyEntity;

import io.reactivex.Observable;

/**
 * 会员购买
 */
public interface MemberBuyInteractor {
    /**
     * 获取会员专区
     *
     * @param position 位置标识
     */
    Observable<MemberBuyEntity> getMemberBuy(String position);

    /**
     * 会员卡兑换
     *
     * @param cardId 卡id
     * @param cardKey 卡的标识
     */
    Observable<Boolean> checkMemberBuy(String cardId, String cardKey);
}
