/*
 * Forwards each loaded message page to the listener given to MessageManager.requestMessages, and
 * drops the page when that listener is null.
 */
package com.dalsaria.flames;

import com.dalsaria.flames.provider.bll.application.configuration.message.AllMessageListener;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

class MessagePageSubscriber extends NextObserver<ALLMessagePageData> {

    final MessageManager owner;
    final AllMessageListener listener;

    MessagePageSubscriber(MessageManager owner, AllMessageListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void doNext(ALLMessagePageData aLLMessagePageData) {
        if (listener != null)
            listener.onMessagePage(aLLMessagePageData);
    }

    @Override
    public void doSubscribe(io.reactivex.disposables.Disposable disposable) {

    }
}
