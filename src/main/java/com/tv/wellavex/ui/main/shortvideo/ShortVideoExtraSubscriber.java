/*
 * Delivers the extra rows from loadExtraVideos to the view. It sets extraLoaded to true on success
 * and on failure alike, so a failed request does not hold back allLoaded. On failure the view gets
 * a showRefresh call with the refresh flag in place of data.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

class ShortVideoExtraSubscriber extends CompatObserver<List<ShortVideoExtraDataEntity>> {

    final ShortVideoTopPresenter presenter;
    final boolean isRefresh;

    ShortVideoExtraSubscriber(ShortVideoTopPresenter topPresenter, boolean refresh) {
        this.presenter = topPresenter;
        this.isRefresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(List<ShortVideoExtraDataEntity> entities) {
        // The presenter's map step has already removed the rows whose vlist was null or empty.
        presenter.extraLoaded = true;
        presenter.viewRef.get().showExtraData(entities, isRefresh);
    }

    @Override
    public void onError(RxCompatException e) {
        super.onError(e);
        presenter.extraLoaded = true;
        presenter.viewRef.get().showRefresh(isRefresh);
    }
}
