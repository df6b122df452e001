/*
 * Immutable value for one package change: which package, what happened to it, and at what stage or
 * with what outcome, all fixed at construction and only read afterward.
 */
package com.dalsaria.flames.provider.bll.application.configuration.carpo;

/**
 * Bus event for a package change, posted by PackageChangeReceiver.
 */
public class CarpoEvent {
    private final String packageName;
    private final EmCarpoEventType carpoEventType;
    private final EmCarpoEventResultType carpoEventResultType;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public CarpoEvent(String packageName, EmCarpoEventType carpoEventType, EmCarpoEventResultType carpoEventResultType) {
        this.packageName = packageName;
        this.carpoEventType = carpoEventType;
        this.carpoEventResultType = carpoEventResultType;
    }

    public String getPackageName() {
        return packageName;
    }

    public EmCarpoEventType getCarpoEventType() {
        return carpoEventType;
    }

    public EmCarpoEventResultType getCarpoEventResultType() {
        return carpoEventResultType;
    }
}
