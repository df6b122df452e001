/*
 * Handles the source-list HTTP response for the presenter, and updates the presenter's dialog only
 * while the presenter still holds one.
 */
package com.tv.wellavex.ui.video.classify.request;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.VideoSouceData;

import okhttp3.Call;

class VideoSourceCallback extends HttpCallback<VideoSouceData> {
    final VideoSourcePresenter presenter;

    VideoSourceCallback(VideoSourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VideoSouceData data) {
        // Sources are shown only when the body and its item list are both non-empty; a null or
        // empty response shows the no-data state.
        if (data != null && presenter.view != null && data.getItem() != null && !data.getItem().isEmpty()) {
            presenter.view.showSources(data);
        } else if (presenter.view != null) {
            presenter.view.showNoData();
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (presenter.view != null) {
            presenter.view.showContent();
        }
    }
}
