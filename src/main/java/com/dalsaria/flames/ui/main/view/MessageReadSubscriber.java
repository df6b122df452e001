/*
 * Handles message-read events: when the event id equals a message's openid in the MainMessageView
 * list, it marks that message read, removes it, tells the view's callback whether the list is now
 * empty, and refreshes the view. count is passed unchanged to the ResultSubscriber base.
 */
package com.dalsaria.flames.ui.main.view;

import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.provider.support.bus.EventObservable;

class MessageReadSubscriber extends EventObservable<MessageReadEvent>.ResultSubscriber<MessageReadEvent> {
    final MainMessageView view;

    MessageReadSubscriber(MainMessageView view, EventObservable<MessageReadEvent> observable, int count) {
        observable.super(count);
        this.view = view;
    }

    @Override
    public void handleNext(MessageReadEvent event) {
        String id = event.getMessageId();
        // A missing or empty list means there is nothing to update.
        if (CollectionUtil.isEmpty(view.messages)) return;

        for (MessageData message : view.messages) {
            if (TextUtil.isEquals(id, message.getOpenid())) {
                message.setIsRead("read_yes");
                view.messages.remove(message);
                view.notifyCallback(CollectionUtil.isEmpty(view.messages), message);
                view.refresh();
                // Stops at the first match; the for-each loop must not go on after remove, because
                // its iterator would then run over a changed list.
                break;
            }
        }
    }
}
