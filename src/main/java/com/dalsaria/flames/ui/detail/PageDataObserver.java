/*
 * Delivers the page data loaded in MessageDetailPresenter.loadPageData to the view on the main
 * thread.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

import io.reactivex.disposables.Disposable;

class PageDataObserver extends NextObserver<ALLMessagePageData> {

    final MessageDetailPresenter presenter;

    PageDataObserver(MessageDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doSubscribe(Disposable d) {
    }

    @Override
    public void onResult(ALLMessagePageData pageData) {
        // The reference is read once, so the null check and the call use the same view; if the
        // view has been collected, the data is dropped.
        MessageDetailView.ViewCallback view = presenter.viewRef.get();
        if (view == null) {
            return;
        }
        view.showPageData(pageData);
    }
}
