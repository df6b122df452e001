/*
 * Adapts RxJava's SingleObserver to hook methods that a subclass overrides. A value walks a
 * three-step chain down to onNext, and an error is wrapped into an RxCompatException before it
 * reaches onErrorCompat. The end hooks do nothing by default.
 */
package com.wellavex.provider.support.bridge.compat;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A SingleObserver whose error arrives as an {@link RxCompatException}.
 * <p>
 * onSubscribe → onSubscribeCompat; onSuccess → onSuccessCompat → onNextCompat → onNext;
 * onError(Throwable) → onErrorCompat.
 */
public abstract class CompatSubscriber<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    /**
     * Empty by default, so the Disposable is dropped unless a subclass overrides this hook to keep
     * it.
     */
    public void onSubscribeCompat(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
        onSuccessCompat(t);
    }

    public void onSuccessCompat(T t) {
        onNextCompat(t);
    }

    public void onNextCompat(T t) {
        onNext(t);
    }

    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Every Throwable passes through RxCompatException.from, so subclasses only ever see that
        // one error type.
        onErrorCompat(RxCompatException.from(e));
    }

    public void onErrorCompat(RxCompatException e) {
    }
}
