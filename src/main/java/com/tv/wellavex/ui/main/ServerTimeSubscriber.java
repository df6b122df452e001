/*
 * Handles the Boolean result of the request started by syncServerTime: it registers its disposable
 * with the presenter and logs a message when the result is false.
 */
package com.tv.wellavex.ui.main;

import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import com.tv.wellavex.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

class ServerTimeSubscriber extends DefaultSubscriber<Boolean> {
    final MainPresenter presenter;

    ServerTimeSubscriber(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.add(disposable);
    }

    @Override
    public void onNext(Boolean success) {
        if (!success) {
            ToastUtils.logMessage("服务器时间请求失败");
        }
    }
}
