/*
 * Base observer for Rx Single sources that routes a success value to the subclass's handleValue.
 * Errors are logged and their message is passed to ToastUtils.logMessage, and the Disposable from
 * subscription is not kept.
 */
package com.tv.wellavex.di.subscriber;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatSingleObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public abstract class AbstractSingleObserver<T> extends CompatSingleObserver implements SingleObserver<T> {
    private static final String TAG = "b";

    public abstract void handleValue(T value);

    @Override
    public void onSubscribeCompat(Disposable d) {

    }

    @Override
    public final void onSuccess(T t) {
        try {
            handleValue(t);
        } catch (Throwable throwable) {
            XLog.logThrowable(COMPAT_TAG, throwable);
        }
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        XLog.logThrowable(TAG, e);
        ToastUtils.logMessage(e.getMessage());
    }
}
