package com.wellavex.provider.support.bridge.compat;

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose every error arrives as an {@link RxCompatException}.
 * <p>
 * Each signal passes down one chain of hooks, so a subclass overrides whichever it likes:
 * onSubscribe → onSubscribeCompat → onDisposable; onNext → onNextCompat, then onSuccess → handleValue
 * (onNextCompat and handleValue are separate hooks: a subclass that drops values in onNextCompat, as
 * DefaultSubscriber does, still hands them to its subclasses' handleValue);
 * onError(Throwable) → onError(RxCompatException) → onErrorCompat; onComplete → onCompleteCompat.
 */
public abstract class CompatObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public void onSubscribeCompat(Disposable d) {
        onDisposable(d);
    }

    public void onDisposable(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onNextCompat(t);
        onSuccess(t);
    }

    public void onNextCompat(T t) {
    }

    public void onSuccess(T t) {
        handleValue(t);
    }

    public void handleValue(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(RxCompatException.from(e));
    }

    public void onError(RxCompatException e) {
        onErrorCompat(e);
    }

    public void onErrorCompat(RxCompatException e) {
    }

    @Override
    public void onComplete() {
        onCompleteCompat();
    }

    public void onCompleteCompat() {
    }
}
