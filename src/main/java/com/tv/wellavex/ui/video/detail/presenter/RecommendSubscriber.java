/*
 * Hands loaded recommendations to the detail view. A failure runs the base handling and is then
 * reported to the view through showPlayerError rather than through a recommendation method.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import java.util.List;

import io.reactivex.disposables.Disposable;

class RecommendSubscriber extends CompatObserver<List<DetailRecommendEntity>> {
    final DetailPresenter presenter;

    RecommendSubscriber(DetailPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNextCompat(List<DetailRecommendEntity> list) {
        this.presenter.viewRef.get().showRecommend(list);
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The base handling runs before the view is told about the failure.
        super.onErrorCompat(e);
        this.presenter.viewRef.get().showPlayerError(e);
    }
}
