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
     * Takes only the next page's index; the two list calls take nothing.
     */
    Observable<MainShortVideoTopComb> getMainShortVideoTop(String nextPage);

    /**
     * The video id comes first; the int type is the second argument.
     */
    Observable<DingCaiEntity> getDingCai(String vid, int type);
}
