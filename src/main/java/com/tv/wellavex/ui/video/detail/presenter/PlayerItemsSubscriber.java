/*
 * Delivers the player items for a video. A non-empty list goes to showPlayerItems, while an empty
 * one puts the view into its loading state instead. On error the base handling runs and then
 * loading is hidden.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

import io.reactivex.disposables.Disposable;

class PlayerItemsSubscriber extends CompatObserver<List<PlayerItemDetailEntity>> {
    final DetailPresenter presenter;

    PlayerItemsSubscriber(DetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNextCompat(List<PlayerItemDetailEntity> list) {
        // Both branches check viewRef again, so once the view is no longer referenced neither call
        // is made.
        if (!list.isEmpty() && this.presenter.viewRef.get() != null) {
            this.presenter.viewRef.get().showPlayerItems(list);
        } else if (this.presenter.viewRef.get() != null) {
            this.presenter.viewRef.get().showLoading();
        }
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        // This runs after the base handling, so the loading indicator is cleared when the request
        // fails.
        this.presenter.viewRef.get().hideLoading();
    }
}
