/*
 * Contract for reporting how a message operation ended: success passes a MessageBean that may be
 * null, and failure passes the thrown error.
 */
package com.dalsaria.msg.push.provider.callback;

import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

/**
 * 回调
 */
public interface MessageCallback {
    /**
     * message状态
     */
    @MainThread
    void onSuccess(@Nullable MessageBean message);

    @MainThread
    void onError(Throwable thr);

}
