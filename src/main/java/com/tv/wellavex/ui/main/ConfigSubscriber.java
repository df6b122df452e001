/*
 * Receives the Boolean result of the presenter's first-launch config request, registers its
 * subscription with the presenter, and logs a message when the result is false.
 */
package com.tv.wellavex.ui.main;

import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import com.tv.wellavex.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class ConfigSubscriber extends DefaultSubscriber<Boolean> {
    final MainPresenter presenter;

    ConfigSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(Boolean success) {
        if (!success) {
            ToastUtils.logMessage("PublicConfig信息为空");
        }
    }
}
