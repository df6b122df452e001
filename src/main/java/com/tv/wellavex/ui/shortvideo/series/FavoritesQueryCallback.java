/*
 * Forwards the favorites query result for the current video to the detail view, or drops it if the
 * weakly held view is gone.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;

class FavoritesQueryCallback extends HttpCallback<QueryShortVideoFavoritesBean> {
    final DetailRepository repository;

    FavoritesQueryCallback(DetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(QueryShortVideoFavoritesBean t) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view == null) return;
        // A null body becomes an error rather than a loaded state, so onFavoritesLoaded is only
        // called with a non-null bean.
        if (t == null) {
            view.onFavoritesError(new Throwable("数据为空!"));
        } else {
            view.onFavoritesLoaded(t);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view == null) return;
        // The exception itself is not passed on. The view gets the same message Throwable as for a
        // null body, so the two cases look alike to it.
        view.onFavoritesError(new Throwable("数据为空!"));
    }
}
