/*
 * Final step of the Rx chain in showMessages: on the main thread it replaces the activity
 * adapter's list with the collected messages and redraws the grid.
 */
package com.dalsaria.flames.ui.list;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

class MessageListSubscriber extends NextObserver<List<MessageData>> {
    final MessageListActivity activity;

    MessageListSubscriber(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doSubscribe(Disposable disposable) {

    }

    @Override
    public void onNextCompat(List<MessageData> data) {
        activity.adapter.setMessages(data);
        // Needed because setMessages only swaps the reference and does not notify the grid.
        activity.adapter.notifyDataSetChanged();
    }
}
