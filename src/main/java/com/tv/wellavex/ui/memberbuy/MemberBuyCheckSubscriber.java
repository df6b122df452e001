/*
 * Subscriber for the member status check; it records each subscription with the presenter so the
 * presenter can dispose of it, and leaves the Boolean result to the base class.
 */
package com.tv.wellavex.ui.memberbuy;

import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class MemberBuyCheckSubscriber extends DefaultSubscriber<Boolean> {
    final MemberBuyPresenter presenter;

    MemberBuyCheckSubscriber(MemberBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable s) {
        super.onSubscribe(s);
        presenter.addDisposable(s);
    }
}
