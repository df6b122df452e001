/*
 * Stores one message through the owner's repository, then reports true, or logs and forwards any
 * throwable to onError.
 */
package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util2.Logger;
import com.dalsaria.msg.push.util.function.Callback;

class SaveMessageTask implements Runnable {

    final LazyMessageInteractor owner;
    final MessageBean message;
    final Callback<Boolean> callback;

    SaveMessageTask(LazyMessageInteractor owner, MessageBean message, Callback<Boolean> callback) {
        this.owner = owner;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            owner.dao.save(message);
            // Reached only if the save returned without throwing.
            callback.onSuccess(true);
        } catch (Throwable e) {
            Logger.logException("LazyMessageInteractor", e);
            callback.onError(e);
        }
    }
}
