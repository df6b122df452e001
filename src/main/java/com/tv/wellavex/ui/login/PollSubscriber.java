/*
 * Receives polling ticks from LoginPresenter.startPolling and turns each one into a user-info
 * request using the stored token and device id. On subscribe it registers the Disposable with the
 * presenter's holder and records it as the presenter's subscription, which cancel and a later
 * startPolling dispose. Errors and normal completion are forwarded to the view.
 */
package com.tv.wellavex.ui.login;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

class PollSubscriber extends CompatObserver<Long> {

    private final LoginPresenter presenter;
    private final String token;
    private final long deviceid;

    PollSubscriber(LoginPresenter presenter, String token, long deviceid) {
        this.presenter = presenter;
        this.token = token;
        this.deviceid = deviceid;
    }

    @Override
    public void onSubscribeCompat(Disposable subscription) {
        presenter.attachDisposable(subscription);
        // Without this assignment, cancel and a new startPolling could not stop this stream.
        presenter.subscription = subscription;
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        presenter.viewRef.get().onPollingError();
    }

    @Override
    public void onNextCompat(Long num) {
        // The tick value itself is ignored; every tick triggers the same request.
        presenter.loadUserInfo(token, deviceid);
        XLog.debug(LoginPresenter.TAG,"请求用户信息");
    }

    @Override
    public void onCompleteCompat() {
        presenter.viewRef.get().onPollingComplete();
        XLog.debug(LoginPresenter.TAG,"onCompleteCompat");
    }

}
