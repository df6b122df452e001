/*
 * Stores the subscription's Disposable in MainMessageView.disposable and calls rotateMessage when
 * the Long source completes.
 */
package com.dalsaria.flames.ui.main.view;

import com.dalsaria.flames.provider.support.bridge.compat.CompleteObserver;

import io.reactivex.disposables.Disposable;

class MessageTimerSubscriber extends CompleteObserver<Long> {
    final MainMessageView view;

    MessageTimerSubscriber(MainMessageView view) {
        this.view = view;
    }

    @Override
    public void doSubscribe(Disposable disposable) {
        view.disposable = disposable;
    }

    @Override
    public void doComplete() {
        view.rotateMessage();
    }
}
