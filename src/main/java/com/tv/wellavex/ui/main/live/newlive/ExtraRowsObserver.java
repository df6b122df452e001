/*
 * Hands each subscription to the presenter so it is tracked with the presenter's other
 * disposables, then passes every emitted list of extra rows straight to the presenter's view.
 */
package com.tv.wellavex.ui.main.live.newlive;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.support.bridge.compat.CompatObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

class ExtraRowsObserver extends CompatObserver<List<NewLiveExtraResponse.RowsBean>> {

    final LivePresenter presenter;

    ExtraRowsObserver(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(List<NewLiveExtraResponse.RowsBean> rows) {
        // Nothing is filtered here, unlike the top rows, so an empty list is forwarded as is.
        presenter.viewRef.get().showExtraData(rows);
    }
}
