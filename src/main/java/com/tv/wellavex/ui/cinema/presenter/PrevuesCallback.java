/*
 * Passes the trailer response to the view's onPrevuesLoaded, or the failure's exception to
 * onPrevuesFailed, and skips both once the view has been released. The data is forwarded without a
 * null check, so the view's handler receives null as it is; onError does nothing.
 */
package com.tv.wellavex.ui.cinema.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

import okhttp3.Call;

/**
 * 预告片
 */
class PrevuesCallback extends HttpCallback<PrevuesPageData> {

    final CinemaPresenter presenter;

    PrevuesCallback(CinemaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PrevuesPageData data) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onPrevuesLoaded(data);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().onPrevuesFailed(e);
        }
    }

    @Override
    public void onError(String desc) {

    }
}
