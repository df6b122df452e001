/*
 * Receives the sorted VIP card list and passes it to the view's showVipCards. On error, the base
 * class handles it first and then the view's showLoadError receives it. On subscribe, the
 * Disposable is registered with the presenter.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @desc vip 会员卡列表
 */
class VipCardListSubscriber extends CompatObserver<List<VipCardListEntity>> {

    final VipCardListPresenter presenter;

    VipCardListSubscriber(VipCardListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(List<VipCardListEntity> list) {
        ((VipCardListContract.View) presenter.viewRef.get()).showVipCards(list);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // After the base handling, the view hides the grid and shows an error view whose retry
        // reruns the whole load.
        super.onErrorCompat(e);
        ((VipCardListContract.View) presenter.viewRef.get()).showLoadError(e);
    }
}
