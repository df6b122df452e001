package com.wellavex.provider.support.bus;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Receives the events of a bus stream, one at a time as they are posted.
 * Subclasses override onEvent, or onNext itself.
 */
public abstract class EventSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    public void onEvent(T event) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
