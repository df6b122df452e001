/*
 * RxJava consumer that passes each AppDownloadComb to AppDownloadInteractorImpl.handleStatus,
 * using the Context captured at construction. handleDownload attaches it through doOnNext, so the
 * action runs only when that Observable is subscribed.
 */
package com.dalsaria.flames.provider.bll.interactor.impl;

import android.content.Context;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

class AppDownloadAction implements io.reactivex.functions.Consumer<AppDownloadComb> {
    private final Context context;
    private final AppDownloadInteractorImpl interactor;

    AppDownloadAction(AppDownloadInteractorImpl interactor, Context context) {
        this.interactor = interactor;
        this.context = context;
    }

    @Override
    public void accept(AppDownloadComb downloadComb) throws Exception {
        // Any exception from handleStatus escapes accept, and RxJava turns it into onError for the
        // stream.
        interactor.handleStatus(context, downloadComb);
    }
}
