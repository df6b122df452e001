package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.smallvideo.SmallVideoComb;

import io.reactivex.Observable;

public interface SmallVideoApi {

    /**
     * Both ids are Strings; the channel id comes before the block film id.
     */
    Observable<SmallVideoComb> loadSmallVideo(String movieChannelId,String blockFilmId);

}
