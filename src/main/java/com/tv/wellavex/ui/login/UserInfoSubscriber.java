/*
 * Handles each user-info response: an entity that reports a login stops polling and is passed to
 * the view, while any other entity is ignored, so polling continues.
 */
package com.tv.wellavex.ui.login;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

class UserInfoSubscriber extends CompatObserver<UserInfoEntity> {

    final LoginPresenter presenter;

    UserInfoSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        // The request is only attached to the holder, not stored in subscription, so cancel leaves
        // requests that are already running untouched.
        presenter.attachDisposable(d);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        super.onErrorCompat(e);
    }

    @Override
    public void onNextCompat(UserInfoEntity entity) {
        if(entity.isLogin()){
            // Polling stops before the view is notified, so no further ticks start requests after
            // the login succeeds.
            presenter.cancel();
            presenter.viewRef.get().onLoginSuccess(entity);
        }
    }

}
