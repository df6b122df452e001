/*
 * Turns the Boolean result of saving a message into calls on the presenter's listener: true
 * reports the saved message as a success, an error forwards the throwable, and false reports
 * nothing.
 */
package com.dalsaria.msg.push.ui.message;

import android.util.Log;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.function.Callback;

class AddMessageCallback implements Callback<Boolean> {
    final MessagePresenter presenter;
    final MessageBean message;

    AddMessageCallback(MessagePresenter presenter, MessageBean message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // presenter.listener is read when the save completes, so it must be set by then.
        if (aBoolean) {
            Log.d("dbpush_debug", "addMessage:"+aBoolean);
            presenter.listener.onSuccess(message);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("dbpush_debug", "addMessage:false");
        presenter.listener.onError(throwable);
    }
}
