/*
 * Declares search calls as Observables: hot searches and liked recommendations with no arguments,
 * and keyword and full searches paged by an int. This is a different type from the action-package
 * SearchInteractor that InteractorRegistry.registerSearch accepts.
 */
package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SearchInteractor {

    Observable<List<HotSearchEntity>> getHotSearchList();

    Observable<List<NewSearchLikeRecEntity>> getLikeRecList();

    /**
     * Here page is an int, unlike the String page taken by SmallVideoApi.loadSmallVideo.
     */
    Observable<NewSearchAllResultEntity> searchByKeyword(String keyword, int page);

    /**
     * The argument order differs from searchByKeyword: topId comes first.
     */
    Observable<NewSearchAllResultEntity> searchAll(int topId, String keyword, int page);
}
