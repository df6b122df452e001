/*
 * Builds the network and database ThreadPoolExecutors that the two bridge handlers wrap as RxJava
 * Schedulers. Each pool has its own thread factory and its own bounded queue, so load on one never
 * fills the other's queue.
 */
package com.dalsaria.flames.provider.bll.application.configuration.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPools {
    /**
     * 网络线程工厂
     */
    private static final ThreadFactory netThreadFactory = new NetThreadFactory();
    /**
     * 本地线程工厂
     */
    private static final ThreadFactory dbThreadFactory = new DbThreadFactory();
    /**
     * 网络队列
     * 指定缓存大小20个请求(必须指定数值，否则就不会默认拒绝策略)
     */
    private static final BlockingQueue<Runnable> netQueue = new LinkedBlockingQueue<Runnable>(20);
    /**
     * 本地队列
     */
    private static final BlockingQueue<Runnable> dbQueue = new LinkedBlockingQueue<Runnable>(20);

    /**
     * 网络线程池
     * 核心线程数为4,最大线程数为128
     * 指定存活时间为空闲的线程回收为1S
     * 缓存长度是20
     * 有请求到来时,如果请求队列满直接丢弃旧的请求
     */
    public static final Executor netExecutor = new ThreadPoolExecutor(
            2 * 2,                 //正常运行情况下保持的线程数量
            128,                        //线程池中最大线程数量
            1,                          //线程存活时间为1
            TimeUnit.SECONDS,           //超过线程数量的情况下最多等待1S
            netQueue,                   //请求队列
            netThreadFactory,            //线程工厂
            new ThreadPoolExecutor.DiscardOldestPolicy()//请求管理策略.请求过多时丢掉最老的数据
    );
    /**
     * 本地线程池
     * 核心线程数为4,最大线程数为128
     * 指定存活时间为空闲的线程回收为1S
     * 缓存长度是20
     * 有请求到来时,如果请求队列满直接丢弃旧的请求
     */
    public static final Executor dbExecutor = new ThreadPoolExecutor(
            2 * 2,                 //正常运行情况下保持的线程数量
            128,                        //线程池中最大线程数量
            1,                          //线程存活时间为1
            TimeUnit.SECONDS,           //超过线程数量的情况下最多等待1S
            dbQueue,                    //请求队列
            dbThreadFactory,            //线程工厂
            new ThreadPoolExecutor.DiscardOldestPolicy()//请求管理策略.请求过多时丢掉最老的数据
    );
}
