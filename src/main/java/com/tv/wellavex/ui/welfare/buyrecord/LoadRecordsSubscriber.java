/*
 * Receives the filtered record list as one value and passes it to showRecords; failures go to
 * onLoadError, which tells network errors from others. Its Disposable joins the presenter's
 * holder.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.AbstractSingleObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

class LoadRecordsSubscriber extends AbstractSingleObserver<List<BuyRecordEntity>> {
    final BuyRecordPresenterImpl owner;

    LoadRecordsSubscriber(BuyRecordPresenterImpl presenter) {
        this.owner = presenter;
    }

    @Override
    public void handleValue(List<BuyRecordEntity> value) {
        owner.viewRef.get().showRecords(value);
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        owner.addDisposable(d);
    }

    @Override
    public void onError(RxCompatException e) {
        owner.viewRef.get().onLoadError(e);
    }
}
