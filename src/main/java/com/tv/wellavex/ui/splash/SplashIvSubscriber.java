/*
 * Delivers the splash image request to the bound view: success shows the image, and failure passes
 * the error message so the view falls back to the countdown.
 */
package com.tv.wellavex.ui.splash;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class SplashIvSubscriber extends DefaultSubscriber<SplashIvEntity> {
    final SplashPresenter presenter;

    SplashIvSubscriber(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        XLog.debug("onRequestSplashIvDataFail", "onErrorCompat: " + e);
        ((SplashContract.View2) presenter.viewRef.get()).onSplashIvError(e.getMessage());
    }

    @Override
    public void onNextCompat(SplashIvEntity splashIvEntity) {
        XLog.debug("onRequestSplashIvDataFail", "onNextCompat: ");
        ((SplashContract.View2) presenter.viewRef.get()).showSplashIv(splashIvEntity);
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
       presenter.addDisposable(d);
    }
}
