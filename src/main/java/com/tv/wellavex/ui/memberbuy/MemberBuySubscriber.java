/*
 * Subscriber for the member purchase entity. It forwards a value or an error to the presenter's
 * view on the thread chosen upstream and registers its subscription with the presenter.
 */
package com.tv.wellavex.ui.memberbuy;

import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class MemberBuySubscriber extends DefaultSubscriber<MemberBuyEntity> {
    final MemberBuyPresenter presenter;

    MemberBuySubscriber(MemberBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleValue(MemberBuyEntity buyEntity) {
        // Goes through the presenter's weak view reference, which is null once the activity has
        // been collected.
        presenter.view.get().showMemberBuy(buyEntity);
    }

    @Override
    public void onSubscribe(Disposable s) {
        super.onSubscribe(s);
        presenter.addDisposable(s);
    }

    @Override
    public void onError(RxCompatException e) {
        // The view hides the spinner and shows the retryable overlay in response.
        presenter.view.get().showError(e);
    }
}
