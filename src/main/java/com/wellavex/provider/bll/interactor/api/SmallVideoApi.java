package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.smallvideo.SmallVideoComb;

import io.reactivex.Observable;

public interface SmallVideoApi {

    /**
     * Both are Strings; the xsp id comes before the page.
     */
    Observable<SmallVideoComb> loadSmallVideo(String xspid,String page);

}
