package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;

import io.reactivex.Observable;

import java.util.List;

public interface MainShortVideoApi {

    Observable<List<ShortVideoClassifyInfoEntity>> getShortVideoClassifies();

    Observable<List<ShortVideoExtraDataEntity>> getShortVideoExtras();

    /**
     * Takes only the uuid; the two list calls take nothing.
     */
    Observable<MainShortVideoTopComb> getMainShortVideoTop(String uuid);

    /**
     * The parameter is spelled uuId here; the int type is the second argument.
     */
    Observable<DingCaiEntity> getDingCai(String uuId, int type);
}
