/*
 * Passes a loaded danmu list to the detail view. On error it runs the base handling and then calls
 * showDanmu with null, so the view still gets a showDanmu call on that path.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

import io.reactivex.disposables.Disposable;

class DanmuSubscriber extends CompatObserver<List<DanmuEntity>> {
    final DetailPresenter presenter;

    DanmuSubscriber(DetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNextCompat(List<DanmuEntity> list) {
        this.presenter.viewRef.get().showDanmu(list);
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
        // Null stands for no list here, and the view's showDanmu receives it only after the base
        // handling has run.
        this.presenter.viewRef.get().showDanmu(null);
    }
}
