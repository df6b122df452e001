/*
 * Timer observer for LastAndNextView: doSubscribe stores the subscription in the view's
 * timerDisposable so a later schedule can cancel it, and doComplete hides the view.
 */
package com.dalsaria.flames.ui.detail.view;

import com.dalsaria.flames.provider.support.bridge.compat.CompleteObserver;
import com.dalsaria.flames.ui.install.ViewUtil;

import io.reactivex.disposables.Disposable;

class LastAndNextTimerObserver extends CompleteObserver<Long> {

    final LastAndNextView view;

    LastAndNextTimerObserver(LastAndNextView view) {
        this.view = view;
    }

    @Override
    public void doSubscribe(Disposable d) {
        view.timerDisposable = d;
    }

    @Override
    public void doComplete() {
        ViewUtil.hide(view);
    }
}
