/*
 * Routes a Boolean store result to one of two caller-supplied actions, and treats a store error
 * the same way as a true result.
 */
package com.dalsaria.msg.push.ui.message;

import android.util.Log;

import com.dalsaria.msg.push.util.function.Action;
import com.dalsaria.msg.push.util.function.Callback;

class CheckExistsCallback implements Callback<Boolean> {
    final MessagePresenter presenter;
    final Action onExists;
    final Action onNotExists;

    CheckExistsCallback(MessagePresenter presenter, Action onExists, Action onNotExists) {
        this.presenter = presenter;
        this.onExists = onExists;
        this.onNotExists = onNotExists;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        Log.d("dbpush_debug", "checkMessageNotExists:"+aBoolean);
        // False runs onExists and true runs onNotExists. The error path below also runs
        // onNotExists, so each completed call runs exactly one action.
        if (!aBoolean) {
            onExists.invoke();
        } else {
            onNotExists.invoke();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("dbpush_debug", "checkMessageNotExists:"+throwable.getMessage());
        onNotExists.invoke();
    }
}
