/*
 * Observer base whose subscribe and next handlers do nothing, leaving subclasses to override them.
 * Completion defers to CompatObserver, and errors go to the parent handler before being logged
 * with their message passed to ToastUtils.logMessage.
 */
package com.tv.wellavex.di.subscriber;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class DefaultSubscriber<T> extends CompatObserver<T> {
    private final static String TAG = "a";

    @Override
    public void onSubscribeCompat(Disposable d) {

    }

    @Override
    public void onNextCompat(T t) {

    }

    @Override
    public void onCompleteCompat() {
        super.onCompleteCompat();
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // The parent handler runs first, so its work happens before the log and message calls.
        super.onErrorCompat(e);
        XLog.logThrowable(TAG, e);
        ToastUtils.logMessage(e.getMessage());
    }
}
