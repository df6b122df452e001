/*
 * Passes the detail screen's home item to the view. On error only the base observer handling runs,
 * so the view receives no call on that path.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class HomeItemSubscriber extends CompatObserver<HomeItemEntity> {
    final DetailPresenter presenter;

    HomeItemSubscriber(DetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNextCompat(HomeItemEntity homeItemEntity) {
        this.presenter.viewRef.get().showHomeItem(homeItemEntity);
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        // Registering here puts this subscription under the presenter's disposable holder.
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
    }
}
