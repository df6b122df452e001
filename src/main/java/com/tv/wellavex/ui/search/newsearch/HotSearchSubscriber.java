/*
 * Observer for the hot-search request started by NewSearchPresenter.loadHotSearch. It hands the
 * received list to the view behind the presenter's weak reference, or reports the error there.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

class HotSearchSubscriber extends CompatObserver<List<HotSearchEntity>> {

    final NewSearchPresenter presenter;

    HotSearchSubscriber(NewSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        // Registered with the presenter's disposable holder, so this request is tracked alongside
        // the presenter's other requests.
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(List<HotSearchEntity> hotSearchEntities) {
        presenter.viewRef.get().showHotSearch(hotSearchEntities);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Base error handling runs before the view switches to its hot-search error state.
        super.onErrorCompat(e);
        presenter.viewRef.get().showHotSearchError();

    }
}
