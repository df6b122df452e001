/*
 * Thread factory for the network pool that names threads "RxThread NET #1", "#2" and so on, with
 * an atomic counter so concurrent calls never share a number.
 */
package com.dalsaria.flames.provider.bll.application.configuration.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NetThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "RxThread NET #" + counter.getAndIncrement());
    }
}
