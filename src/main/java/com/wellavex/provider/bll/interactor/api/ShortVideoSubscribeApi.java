package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;

import io.reactivex.Observable;

public interface ShortVideoSubscribeApi {

    /**
     * sportType is an int, while both ids are Strings.
     */
    Observable<ShortVideoSubscribeComb> loadShortVideoSubscribe(String sportId,int sportType,String filmId);
}
