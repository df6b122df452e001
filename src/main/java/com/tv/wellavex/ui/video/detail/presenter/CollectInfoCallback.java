/*
 * Delivers a collect-info response to the album view held by CollectInfoPresenter, but only while
 * that view is still referenced and the response is non-null.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;

class CollectInfoCallback extends HttpCallback<CollectInfoResponse> {
    final CollectInfoPresenter presenter;

    CollectInfoCallback(CollectInfoPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(CollectInfoResponse response) {
        if (presenter.viewRef.get() != null && response != null) {
            presenter.viewRef.get().onCollectInfo(response);
        }
    }

    /**
     * Both error paths are empty, so the view gets no callback after a server error or a transport
     * failure.
     */
    @Override
    public void onError(String message) {
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
