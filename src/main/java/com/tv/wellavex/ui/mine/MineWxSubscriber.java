/*
 * Receives a MineWxComb and copies its app id and app secret into static fields of GlobalConfig,
 * where any other code can read them. The subscription's disposable is registered with the
 * presenter.
 */
package com.tv.wellavex.ui.mine;

import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;
import com.tv.wellavex.GlobalConfig;

import io.reactivex.disposables.Disposable;

class MineWxSubscriber extends DefaultSubscriber<MineWxComb> {
    final MinePresenter presenter;

    MineWxSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(MineWxComb mineWxComb) {
        // A null value leaves the id and secret stored earlier unchanged.
        if (mineWxComb != null) {
            GlobalConfig.wxAppId = mineWxComb.getAppid();
            GlobalConfig.wxAppSecret = mineWxComb.getAppsecret();
        }
    }
}
