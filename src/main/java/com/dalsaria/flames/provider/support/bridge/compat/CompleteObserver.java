/*
 * Lets subclasses implement only doComplete. Subscription is forwarded to the overridable
 * doSubscribe hook, items are dropped, and errors are logged under the concrete subclass's simple
 * name.
 */
package com.dalsaria.flames.provider.support.bridge.compat;

import com.dalsaria.flames.provider.dal.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that only cares about completion; items are ignored and errors logged.
 */
public abstract class CompleteObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        doSubscribe(d);
    }

    public void doSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // RxJava ends a stream with either onError or onComplete, so doComplete never runs for a
        // failed stream.
        LogUtils.e(getClass().getSimpleName(), e);
    }

    @Override
    public void onComplete() {
        doComplete();
    }

    public abstract void doComplete();
}
