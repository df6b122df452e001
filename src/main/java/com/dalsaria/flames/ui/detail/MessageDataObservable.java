/*
 * Observable of MessageData tied to a MessageListToObservable. Its subscribeActual emits nothing,
 * so subscribers use the Observable returned by the static fromIterable instead.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.Observable;
import io.reactivex.Observer;

class MessageDataObservable extends Observable<MessageData> {

    final MessageListToObservable parent;

    MessageDataObservable(MessageListToObservable parent) {
        this.parent = parent;
    }

    @Override
    protected void subscribeActual(Observer<? super MessageData> observer) {
    }
}
