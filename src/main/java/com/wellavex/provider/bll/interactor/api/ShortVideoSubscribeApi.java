package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;

import io.reactivex.q;

public interface ShortVideoSubscribeApi {

    /**
     * sportType is an int, while both ids are Strings.
     */
    q<ShortVideoSubscribeComb> loadShortVideoSubscribe(String sportId,int sportType,String filmId);
}
