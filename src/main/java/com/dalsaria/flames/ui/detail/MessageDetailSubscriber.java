/*
 * Terminal observer for the one-shot stream started in MessageDetailActivity.subscribeMessages.
 * Its subscribe and complete hooks are empty, so it only lets the stream run.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.support.bridge.compat.CompleteObserver;

class MessageDetailSubscriber extends CompleteObserver<String> {
    final MessageDetailActivity activity;

    MessageDetailSubscriber(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void doComplete() {

    }
}
