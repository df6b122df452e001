/*
 * Declares album operations as RxJava Observables: loading album data by album id, collecting or
 * uncollecting a video, and reading collect info. The VIP flag is passed as a String, while
 * isCollect is a boolean.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.album.AlbumDataComb;
import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;

import io.reactivex.Observable;

public interface AlbumInteractor {

    Observable<AlbumDataComb> loadAlbumData(String albumId,String isVip);

    Observable<Boolean> collectAlbum(String videoId, boolean isCollect);

    Observable<CollectInfoComb> loadCollectInfo(String albumId,String videoId);
}
