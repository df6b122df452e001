/*
 * Takes the emitted list of MessageDataComb and stores that same list reference in
 * activity.messageCombs, replacing any earlier list. It then calls locateCurrentPic.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

import java.util.List;

import io.reactivex.disposables.Disposable;

class MessageDataListObserver extends NextObserver<List<MessageDataComb>> {

    final MessageDetailActivity activity;

    MessageDataListObserver(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSubscribe(Disposable d) {
    }

    @Override
    public void onResult(List<MessageDataComb> messageCombs) {
        activity.messageCombs = messageCombs;
        activity.locateCurrentPic();
    }
}
