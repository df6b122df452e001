/*
 * Observable of messages whose subscribeActual makes no calls on its observer; MessageListMapper
 * only uses an instance to reach the static fromIterable.
 */
package com.dalsaria.flames.ui.list;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.Observable;
import io.reactivex.Observer;

class MessageListObservable extends Observable<MessageData> {
    final MessageListMapper mapper;

    MessageListObservable(MessageListMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super MessageData> observer) {
        // 不发射任何数据
    }
}
