/*
 * Fans each Android lifecycle stage out to a list of LifecycleCallbacks, calling every listener in
 * list order on the caller's thread. The list is a plain ArrayList with no locking. It must not
 * change while a dispatch is iterating it; otherwise the iterator throws
 * ConcurrentModificationException.
 */
package com.tv.wellavex.ui.base.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 生命周期分发器
 */

public class LifecycleDispatcher {

    private static final String TAG = "b";

    /**
     * Listeners are called in insertion order. There is no try/catch, so an exception from one
     * listener ends that dispatch before the later listeners run.
     */
    private List<LifecycleCallbacks> listeners = new ArrayList<>();

    /**
     * Every listener receives the same Bundle, which Android passes as null on a first creation.
     */
    public void dispatchCreate(Bundle savedInstanceState) {
        Iterator<LifecycleCallbacks> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleCallbacks listener = iterator.next();
            listener.onCreate(savedInstanceState);
        }
    }

    public void dispatchStart() {
        Iterator<LifecycleCallbacks> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleCallbacks listener = iterator.next();
            listener.onStart();
        }
    }

    public void dispatchResume() {
        Iterator<LifecycleCallbacks> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleCallbacks listener = iterator.next();
            listener.onResume();
        }
    }

    public void dispatchPause() {
        Iterator<LifecycleCallbacks> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleCallbacks listener = iterator.next();
            listener.onPause();
        }
    }

    public void dispatchStop() {
        Iterator<LifecycleCallbacks> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleCallbacks listener = iterator.next();
            listener.onStop();
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        // Same behavior as the iterator loops, written as a for-each.
        for (LifecycleCallbacks listener : this.listeners) listener.onSaveInstanceState(outState);
    }

    public void dispatchDestroy() {
        Iterator<LifecycleCallbacks> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            LifecycleCallbacks listener = iterator.next();
            listener.onDestroy();
        }
    }
}
