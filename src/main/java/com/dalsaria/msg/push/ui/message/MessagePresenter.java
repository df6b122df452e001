/*
 * Hands messages to a MessageInteractor and turns its asynchronous Boolean results into calls on a
 * MessageCallback listener or on caller-supplied actions, through AddMessageCallback and
 * CheckExistsCallback.
 */
package com.dalsaria.msg.push.ui.message;

import android.util.Log;

import com.dalsaria.msg.push.provider.callback.MessageCallback;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.interactor.MessageInteractor;
import com.dalsaria.msg.push.util.function.Action;

public class MessagePresenter{

    /**
     * Package-private so AddMessageCallback can reach it. Set it before addMessage results arrive,
     * because that callback calls it with no null check.
     */
    MessageCallback listener;
    private MessageInteractor store;

    public MessagePresenter(MessageInteractor store) {
        this.store = store;
    }

    public void setListener(MessageCallback listener) {
        this.listener = listener;
    }

    public void addMessage(final MessageBean message) {
        Log.d("dbpush_debug", "addMessage:"+message.getId());
        store.save(message, new AddMessageCallback(this, message));
    }

    public void checkMessageNotExists(final MessageBean message, final Action onExists, final Action onNotExists) {
        Log.d("dbpush_debug", "checkMessageNotExists:"+message.getId());
        // The check goes through the interactor's delete call: false picks onExists, while true or
        // an error picks onNotExists.
        store.delete(message, new CheckExistsCallback(this, onExists, onNotExists));
    }
}
