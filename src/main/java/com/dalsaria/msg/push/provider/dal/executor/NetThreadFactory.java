/*
 * Names the network pool's threads "EutheniaNET #1", "#2" and so on. The atomic counter keeps the
 * numbers unique when threads are created at the same time.
 */
package com.dalsaria.msg.push.provider.dal.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络线程工厂类
 */
final class NetThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "EutheniaNET #" + counter.getAndIncrement());
    }

}
