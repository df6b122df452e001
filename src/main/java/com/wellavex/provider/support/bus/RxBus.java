package com.wellavex.provider.support.bus;

/**
 * Another name for the app's {@link EventBus}: the same single bus.
 */
public final class RxBus {

    private RxBus() {
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }

    public static EventBus get() {
        return EventBus.getInstance();
    }
}
