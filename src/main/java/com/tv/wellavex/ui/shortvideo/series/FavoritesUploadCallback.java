/*
 * Reports the outcome of adding or removing a favorite to the detail view, using the add flag
 * captured when the upload started.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.UploadShortVideoFavoritesBean;

class FavoritesUploadCallback extends HttpCallback<UploadShortVideoFavoritesBean> {
    final DetailRepository repository;
    /**
     * True when the upload was an add, false for a removal.
     */
    final boolean favorite;

    FavoritesUploadCallback(DetailRepository repository, boolean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public void onSuccess(UploadShortVideoFavoritesBean t) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view == null) return;

        if (t == null) {
            view.onUploadError(new Throwable("数据为空!"));
        } else if ("0".equals(t.getError_code())) {
            view.onFavoriteUploaded(favorite);
        } else {
            view.onFavoriteUploaded(false);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view == null) return;
        // Network failures use the same message as a null body.
        view.onUploadError(new Throwable("数据为空!"));
    }

    @Override
    public void onError(String msg) {

    }
}
