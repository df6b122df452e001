/*
 * Holds one eagerly created, app-wide observable for package change events. setChanged and
 * clearChanged are made public so outside code can drive notifications.
 */
package com.tv.wellavex.receiver.observer;

import java.util.Observable;

public class PackageObservable extends Observable {

    private static PackageObservable instance = new PackageObservable();

    private PackageObservable() {
        super();
    }

    public static PackageObservable getInstance() {
        return instance;
    }

    public void setChanged() {
        super.setChanged();
    }

    public synchronized void clearChanged() {
        super.clearChanged();
    }
}
