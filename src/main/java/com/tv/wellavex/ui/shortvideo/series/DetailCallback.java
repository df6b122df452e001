/*
 * Checks the short video detail response and passes it, or an error, to the detail view. The view
 * is read from the repository's weak reference on each call, so nothing is delivered once it is
 * gone.
 */
package com.tv.wellavex.ui.shortvideo.series;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

class DetailCallback extends HttpCallback<ShortVideoDetailModel> {
    final DetailRepository repository;

    DetailCallback(DetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(ShortVideoDetailModel t) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view != null) {
            // A response counts as loaded only when the model, its info and its relvideo_list are
            // all non-null. A successful request missing any of them is reported through
            // onDetailError instead.
            if (t != null && t.info != null && t.info.relvideo_list != null) {
                view.onDetailLoaded(t);
            } else {
                view.onDetailError(new Throwable("服务器返回数据为空"));
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        ShortVideoDetailContract.DetailView view = repository.viewRef.get();
        if (view != null) {
            view.onDetailError(e);
        }
    }
}
