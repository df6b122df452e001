package com.wellavex.provider.support.bus;

/**
 * Another name for the app's {@link EventBus}: the same single bus.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }
}
