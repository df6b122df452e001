/*
 * Publishes push message JSON to every registered MessageObserver, using one lazily created shared
 * instance.
 */
package com.dalsaria.msg.push.observer;

import android.database.Observable;

/**
 * 消息推送可被观察的
 */

public class MessageObservable extends Observable<MessageObserver> {

    public static MessageObservable instance;

    private MessageObservable() {
    }

    public static MessageObservable getInstance() {
        if (instance == null) {
            synchronized (MessageObservable.class) {
                if (instance == null)
                    instance = new MessageObservable();
            }
        }
        return instance;
    }

    /**
     * The observer list is copied under its lock, so observers may register or unregister during a
     * callback; callbacks then run outside the lock, on the caller's thread.
     */
    public void dispatch(String json) {
        MessageObserver[] snapshot;
        synchronized (mObservers) {
            snapshot = mObservers.toArray(new MessageObserver[0]);
        }
        for (MessageObserver observer : snapshot) {
            observer.onMessage(json);
        }
    }
}
