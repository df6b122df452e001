package com.wellavex.provider.support.bridge.compat;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * The subscribe and error half of a SingleObserver; the subclass declares the value type and
 * onSuccess.
 * <p>
 * onSubscribe → onSubscribeCompat → onDisposable;
 * onError(Throwable) → onError(RxCompatException) → handleError → onErrorCompat.
 */
public abstract class CompatSingleObserver {

    protected static final String COMPAT_TAG = "CompatSingleObserver";

    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public void onSubscribeCompat(Disposable d) {
        onDisposable(d);
    }

    public void onDisposable(Disposable d) {
    }

    public void onError(Throwable e) {
        onError(RxCompatException.from(e));
    }

    public void onError(RxCompatException e) {
        handleError(e);
    }

    public void handleError(RxCompatException e) {
        onErrorCompat(e);
    }

    public void onErrorCompat(RxCompatException e) {
    }
}
