/*
 * Names the database pool's threads "EutheniaDB #1", "#2" and so on. The atomic counter keeps the
 * numbers unique when threads are created at the same time.
 */
package com.dalsaria.msg.push.provider.dal.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库线程工厂类
 */
final class DbThreadFactory implements ThreadFactory {

    private final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "EutheniaDB #" + counter.getAndIncrement());
    }

}
