/*
 * Receives the reply to MinePresenter.loadMineInfo and copies its app id and secret into static
 * GlobalConfig fields.
 */
package com.tv.wellavex.ui.main.mine;

import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.tv.wellavex.GlobalConfig;
import com.tv.wellavex.di.subscriber.DefaultSubscriber;

class MineWxSubscriber extends DefaultSubscriber<MineWxComb> {

    final MinePresenter presenter;

    MineWxSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(io.reactivex.disposables.Disposable disposable) {
        presenter.addDisposable(disposable);
    }

    @Override
    public void onNextCompat(MineWxComb mineWxComb) {
        // A null reply leaves the previous GlobalConfig values untouched; errors fall to
        // DefaultSubscriber, since no error method is overridden here.
        if (mineWxComb != null) {
            GlobalConfig.wxAppId = mineWxComb.getAppid();
            GlobalConfig.wxAppSecret = mineWxComb.getAppsecret();
        }

    }

}
