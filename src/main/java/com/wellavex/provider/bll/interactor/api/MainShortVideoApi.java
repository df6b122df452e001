package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;

import io.reactivex.q;

import java.util.List;

public interface MainShortVideoApi {

    q<List<ShortVideoClassifyInfoEntity>> getShortVideoClassifies();

    q<List<ShortVideoExtraDataEntity>> getShortVideoExtras();

    /**
     * Takes only the uuid; the two list calls take nothing.
     */
    q<MainShortVideoTopComb> getMainShortVideoTop(String uuid);

    /**
     * The parameter is spelled uuId here; the int type is the second argument.
     */
    q<DingCaiEntity> getDingCai(String uuId, int type);
}
