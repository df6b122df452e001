/*
 * Receives the agreement request result for SplashPresenter and forwards success or failure to the
 * bound view.
 */
package com.tv.wellavex.ui.splash;

import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

import io.reactivex.disposables.Disposable;

class AgreementSubscriber extends DefaultSubscriber<AgreementDataEntity> {
    final SplashPresenter presenter;

    AgreementSubscriber(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        // Registering the disposable lets the presenter cancel the request along with its other
        // subscriptions.
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(AgreementDataEntity agreementDataEntity) {
        ((SplashContract.View2) presenter.viewRef.get()).showAgreement(agreementDataEntity);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Runs the default error handling first. The view's onAgreementError then continues the
        // launch without showing an agreement.
        super.onErrorCompat(e);
        ((SplashContract.View2) presenter.viewRef.get()).onAgreementError();
    }
}
