/*
 * Handles the per-task request from LuckyPresenter.doTask. It registers its subscription with the
 * presenter and sends the returned common data to showCommonData.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

class TaskSubscriber extends CompatObserver<LuckyCommonDataEntity> {

    final LuckyPresenter presenter;

    TaskSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(LuckyCommonDataEntity luckyCommonDataEntity) {
        presenter.viewRef.get().showCommonData(luckyCommonDataEntity);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The exception is not inspected: no code, message or network flag reaches the view, which
        // only learns that the task request failed.
        presenter.viewRef.get().showCommonDataError();
    }
}
