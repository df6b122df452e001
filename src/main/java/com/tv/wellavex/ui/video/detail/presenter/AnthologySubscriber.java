/*
 * Forwards a loaded anthology list to the detail view and registers its subscription with the
 * presenter. onErrorCompat is not overridden, so errors are left to CompatObserver's default
 * handling.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;

import java.util.List;

import io.reactivex.disposables.Disposable;

class AnthologySubscriber extends CompatObserver<List<AnthologyEntity>> {
    final DetailPresenter presenter;

    AnthologySubscriber(DetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNextCompat(List<AnthologyEntity> list) {
        this.presenter.viewRef.get().showAnthology(list);
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }
}
