/*
 * Builds two separate executors, one for network work and one for database work, with the same
 * sizing. Each has a queue bounded at 128 and a 30-second idle timeout that also covers core
 * threads. When full, each drops the oldest queued task to make room.
 */
package com.dalsaria.msg.push.provider.dal.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 维护一个数据库和网络的线程池
 */
public final class ThreadPools {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 8 CPUs the core size is max(2, min(7, 4)) = 4 and the max size is 17. With 2
     * CPUs it is max(2, min(1, 4)) = 2 and the max size is 5.
     */
    private static final int poolCoreSize = Math.max(2, Math.min(cpuCount - 1, 4));
    private static final int poolMaxSize = 2 * cpuCount + 1;

    private static final ThreadFactory netThreadFactory = new NetThreadFactory();
    /**
     * Threads beyond the core size start only once 128 tasks are waiting. Once all max threads are
     * busy and the queue is full, DiscardOldestPolicy silently drops the oldest waiting task.
     */
    private static final BlockingQueue<Runnable> netWorkQueue = new LinkedBlockingQueue<>(128);

    private static final ThreadFactory dbThreadFactory = new DbThreadFactory();
    private static final BlockingQueue<Runnable> dbWorkQueue = new LinkedBlockingQueue<>(128);

    public static final Executor netExecutor;
    public static final Executor dbExecutor;

    static {
        ThreadPoolExecutor netPoolExecutor = new ThreadPoolExecutor(poolCoreSize, poolMaxSize, 30, TimeUnit.SECONDS, netWorkQueue, netThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // Lets even the core threads stop after 30 idle seconds, so an idle pool can shrink to
        // zero threads.
        netPoolExecutor.allowCoreThreadTimeOut(true);
        netExecutor = netPoolExecutor;

        ThreadPoolExecutor dbPoolExecutor = new ThreadPoolExecutor(poolCoreSize, poolMaxSize, 30, TimeUnit.SECONDS, dbWorkQueue, dbThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        dbPoolExecutor.allowCoreThreadTimeOut(true);
        dbExecutor = dbPoolExecutor;
    }

}
