package com.tv.wellavex.ui.search.newsearch;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import io.reactivex.disposables.Disposable;

import java.util.List;

class SearchRowsSubscriber extends CompatObserver<List<SearchResultRowData>> {

    final NewSearchPresenter presenter;

    SearchRowsSubscriber(NewSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(List<SearchResultRowData> videoRows) {
        // Rows arrive already grouped by buildVideoRows and go to showMoreRows, not showVideoRows.
        presenter.viewRef.get().showMoreRows(videoRows);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        // Failure is reported through the more-rows error, which is separate from the initial
        // search's video error.
        presenter.viewRef.get().showMoreRowsError();
    }
}
