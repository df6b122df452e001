package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;

import io.reactivex.Observable;

public interface ShortVideoSubscribeApi {

    /**
     * page is an int, while the tag id and the time are Strings.
     */
    Observable<ShortVideoSubscribeComb> loadShortVideoSubscribe(String tid,int page,String time);
}
