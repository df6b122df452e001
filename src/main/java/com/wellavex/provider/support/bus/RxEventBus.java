package com.wellavex.provider.support.bus;

/**
 * Another name for the app's {@link EventBus}: the same single bus.
 */
public final class RxEventBus {

    private RxEventBus() {
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }
}
