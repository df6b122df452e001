/*
 * Observer for NewSearchPresenter.searchKeyword. For each result it shows the tab list, then
 * splits the videos into rows of up to six with the presenter's buildVideoRows and shows those
 * rows. Errors put the view into its video error state.
 */
package com.tv.wellavex.ui.search.newsearch;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchAllResultEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import io.reactivex.disposables.Disposable;

import java.util.List;

class SearchAllSubscriber extends CompatObserver<NewSearchAllResultEntity> {

    final NewSearchPresenter presenter;

    SearchAllSubscriber(NewSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        // Tracked by the presenter's disposable holder.
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(NewSearchAllResultEntity searchAllResultEntity) {
        // On each result, tabs are pushed to the view before rows.
        presenter.viewRef.get().showTabs(searchAllResultEntity.getTabEntityList());
        List<SearchResultRowData> rows = presenter.buildVideoRows(searchAllResultEntity.getVideoEntityList());
        presenter.viewRef.get().showVideoRows(rows);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        presenter.viewRef.get().showVideoError();
    }
}
