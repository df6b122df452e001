package com.dalsaria.flames.provider.support.bridge.compat;

import com.dalsaria.flames.provider.dal.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that only cares about items. Each item goes through onNextCompat, doNext and onResult
 * in turn, so a subclass overrides whichever level it needs. Errors are logged.
 */
public abstract class NextObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        doSubscribe(d);
    }

    public void doSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onNextCompat(t);
    }

    public void onNextCompat(T t) {
        doNext(t);
    }

    public void doNext(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(getClass().getSimpleName(), e);
    }

    @Override
    public void onComplete() {
    }
}
