/*
 * Delivers the classify list from loadClassifies to the view. It sets classifyLoaded to true on
 * success and on failure, so a failed request does not keep allLoaded false. The silent and
 * refresh flags are passed through unchanged to the view.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

class ShortVideoClassifySubscriber extends CompatObserver<List<ShortVideoClassifyInfoEntity>> {

    final ShortVideoTopPresenter presenter;
    final boolean silent;
    final boolean refresh;

    ShortVideoClassifySubscriber(ShortVideoTopPresenter shortVideoTopPresenter, boolean silent, boolean refresh) {
        this.presenter = shortVideoTopPresenter;
        this.silent = silent;
        this.refresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(List<ShortVideoClassifyInfoEntity> entities) {
        presenter.classifyLoaded = true;
        presenter.viewRef.get().showClassifyInfo(entities, silent, refresh);
    }

    @Override
    public void onError(RxCompatException e) {
        presenter.classifyLoaded = true;
        super.onError(e);
        // On failure the view gets no data, only a showRefresh call, and that call is given the
        // silent flag.
        presenter.viewRef.get().showRefresh(silent);
    }
}
