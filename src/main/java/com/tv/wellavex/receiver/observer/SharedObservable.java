/*
 * Holds one eagerly created, app-wide observable. Its public setChanged lets outside callers mark
 * it changed before calling notifyObservers.
 */
package com.tv.wellavex.receiver.observer;

import java.util.Observable;

public class SharedObservable extends Observable {

    private static SharedObservable instance = new SharedObservable();

    private SharedObservable() {
        super();
    }

    public static SharedObservable getInstance() {
        return instance;
    }

    public void setChanged() {
        super.setChanged();
    }
}
