/*
 * Looks up the first stored message matching the given one and reports true only if it exists and
 * its id equals the query's id. Errors are logged and passed to onError.
 */
package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util2.Logger;
import com.dalsaria.msg.push.util.function.Callback;

class CheckMessageTask implements Runnable {

    final LazyMessageInteractor owner;
    final MessageBean message;
    final Callback<Boolean> callback;

    CheckMessageTask(LazyMessageInteractor owner, MessageBean message, Callback<Boolean> callback) {
        this.owner = owner;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            MessageBean target = (MessageBean) owner.dao.findFirst(message);
            // A match whose id differs still yields false, so a matching row alone is not enough.
            if (target != null && target.getId() == message.getId())
                callback.onSuccess(true);
            else
                callback.onSuccess(false);
        } catch (Throwable e) {
            Logger.logException("LazyMessageInteractor", e);
            callback.onError(e);
        }
    }
}
