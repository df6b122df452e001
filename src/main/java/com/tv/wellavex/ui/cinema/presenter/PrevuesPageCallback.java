/*
 * Handles the result of the next-trailer request started by loadPrevuesNext. After a success the
 * view gets onPrevuesPageLoaded only for non-null data, then onLoadStart. After a failure it gets
 * just onLoadStart, so onLoadStart is called on both paths whenever the view is still alive.
 */
package com.tv.wellavex.ui.cinema.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

import okhttp3.Call;

/**
 * 资讯频道 预告
 */
class PrevuesPageCallback extends HttpCallback<PrevuesPageData> {

    final CinemaPresenter presenter;

    PrevuesPageCallback(CinemaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrevuesPageData data) {
        if (presenter.viewRef.get() != null) {
            if (data != null)
                presenter.viewRef.get().onPrevuesPageLoaded(data);
            presenter.viewRef.get().onLoadStart();
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onLoadStart();
        }
    }

    @Override
    public void onError(String desc) {

    }

}
