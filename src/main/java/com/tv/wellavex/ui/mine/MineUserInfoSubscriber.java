/*
 * Observes user-info results for the mine presenter. It registers its disposable with the
 * presenter, passes errors to the base handling, and does nothing with the values it receives.
 */
package com.tv.wellavex.ui.mine;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class MineUserInfoSubscriber extends CompatObserver<UserInfoEntity> {
    final MinePresenter presenter;

    MineUserInfoSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
    }

    /**
     * Each emitted UserInfoEntity is received and dropped, so this subscriber only ties the
     * request's lifetime to the presenter.
     */
    @Override
    public void onNext(UserInfoEntity result) {
    }
}
