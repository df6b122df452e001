/*
 * Function that turns a list of MessageData into an Observable that emits each element in list
 * order and then completes. An empty list yields an Observable that completes without emitting any
 * items.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class MessageListToObservable implements Function<List<MessageData>, Observable<MessageData>> {

    final MessageDetailActivity activity;

    MessageListToObservable(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<MessageData> apply(List<MessageData> messageData) throws Exception {
        return toObservable(messageData);
    }

    public Observable<MessageData> toObservable(List<MessageData> messageData) throws Exception {
        // static factory reached through a freshly created instance
        return new MessageDataObservable(this).fromIterable(messageData);
    }
} // class MessageListToObservable
