/*
 * Terminal subscriber for the chain built in MessageDetailPresenter.refreshDownloadStatus; results
 * reach it after the 700 ms delay and the fallback mapping.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

import io.reactivex.disposables.Disposable;

class DownloadCombObserver extends NextObserver<AppDownloadComb> {

    final MessageDetailPresenter presenter;

    DownloadCombObserver(MessageDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void doSubscribe(Disposable d) {
    }

    @Override
    public void onResult(AppDownloadComb comb) {
    }
}
