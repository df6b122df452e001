package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchLikeRecEntity;

import io.reactivex.q;

import java.util.List;

/**
 * This type is distinct from action.SearchInteractor, which has the same simple name.
 */
public interface SearchInteractor {

    q<List<HotSearchEntity>> getHotSearchList();

    q<List<NewSearchLikeRecEntity>> getLikeRecList();

    q<NewSearchAllResultEntity> searchByKeyword(String keyword, int page);

    /**
     * The argument order differs from searchByKeyword: limit comes first.
     */
    q<NewSearchAllResultEntity> searchAll(int limit, String keyword, int page);
}
