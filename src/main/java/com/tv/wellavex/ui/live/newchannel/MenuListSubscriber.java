/*
 * Observer for the menu stream. It registers its subscription with the presenter, forwards
 * non-empty menu lists to the view, and reports errors to the view when it is still alive.
 */
package com.tv.wellavex.ui.live.newchannel;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

class MenuListSubscriber extends CompatObserver<List<LiveChannelMenuEntity>> {
    final LiveNewChannelPresenterImpl presenter;

    MenuListSubscriber(LiveNewChannelPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Handing the Disposable to the presenter's holder ties this subscription to the
        // presenter.
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(List<LiveChannelMenuEntity> menus) {
        // A null or empty list is not shown, so the view keeps whatever menus it already had.
        if (!CollectionUtils.isEmpty(menus) && presenter.viewRef.get() != null) {
            presenter.viewRef.get().showMenus(menus);
        }
    }

    @Override
    public void onError(RxCompatException e) {
        // The superclass handling runs first, then the view is told about the error.
        super.onError(e);
        if (presenter.viewRef.get() != null) {
            presenter.viewRef.get().showError(e);
        }
    }
}
