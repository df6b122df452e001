/*
 * Turns one page-load result into a view call: an empty list becomes showEmpty, items become
 * showVideos, and failures become showError. Each subscription is registered on the presenter for
 * later disposal.
 */
package com.tv.wellavex.ui.smallvideo;

import com.wellavex.provider.bll.interactor.comb.smallvideo.SmallVideoComb;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class SmallVideoSubscriber extends CompatObserver<SmallVideoComb> {

    final SmallVideoPresenter presenter;

    SmallVideoSubscriber(SmallVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(SmallVideoComb smallVideoComb) {
        // A cleared weak reference means the view is gone, so the result is dropped.
        if (presenter.viewRef.get() == null) return;
        if (CollectionUtils.isEmpty(smallVideoComb.getData())) {
            presenter.viewRef.get().showEmpty();
        } else {
            presenter.viewRef.get().showVideos(smallVideoComb.getData());
        }
    }

    @Override
    public void onError(RxCompatException e) {
        // The base handler runs before the view is told, even when the view is already gone.
        super.onError(e);
        if (presenter.viewRef.get() == null) return;
        presenter.viewRef.get().showError(e);
    }
}
