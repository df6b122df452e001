package com.dalsaria.flames.provider.support.bridge.base.core.node;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of shared services by numeric key. A handler creates its service on the first request;
 * later requests get the same instance.
 */
public final class Bridge {

    public interface Handler {
        Object create();
    }

    private static final Bridge INSTANCE = new Bridge();

    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Integer, Object> services = new ConcurrentHashMap<>();

    public static Bridge getInstance() {
        return INSTANCE;
    }

    private Bridge() {
    }

    public void register(int key, Handler handler) {
        handlers.put(key, handler);
        services.remove(key);
    }

    /**
     * The service for key, or null when nothing is registered under it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T request(int key) {
        Object service = services.get(key);
        if (service == null) {
            Handler handler = handlers.get(key);
            if (handler == null) {
                return null;
            }
            service = handler.create();
            services.put(key, service);
        }
        return (T) service;
    }
}
