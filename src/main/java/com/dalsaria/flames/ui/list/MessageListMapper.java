/*
 * Rx flatMap function that turns the one list emitted in showMessages into an Observable of its
 * separate messages.
 */
package com.dalsaria.flames.ui.list;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

class MessageListMapper implements Function {
    final MessageListActivity activity;

    MessageListMapper(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return mapToMessages(o);
    }

    public Observable<MessageData> mapToMessages(Object o) throws Exception {
        // fromIterable is static, so this call returns Observable.fromIterable over the cast list
        // and the new instance itself is not subscribed.
        return new MessageListObservable(this).fromIterable((List<MessageData>)o);
    }
}
