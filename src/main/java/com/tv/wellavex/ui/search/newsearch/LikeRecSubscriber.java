/*
 * Observer for NewSearchPresenter.loadLikeRec, which emits one row already built by
 * buildLikeRecRow. The row, or an error, is passed to the view through the presenter's weak
 * reference.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import io.reactivex.disposables.Disposable;

class LikeRecSubscriber extends CompatObserver<SearchResultRowData> {

    final NewSearchPresenter presenter;

    LikeRecSubscriber(NewSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        // Tracked by the presenter's disposable holder, like the other search requests.
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(SearchResultRowData searchResultRowData) {
        presenter.viewRef.get().showLikeRecRow(searchResultRowData);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Base handling runs first, then the view shows its like-rec error state.
        super.onErrorCompat(e);
        presenter.viewRef.get().showLikeRecError();
    }
}
