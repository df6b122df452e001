/*
 * Bridge handler whose create wraps ExecutorPools.dbExecutor in an RxJava Scheduler, registered
 * under id 4997.
 */
package com.dalsaria.flames.provider.bll.application.configuration.scheduler;

import com.dalsaria.flames.provider.support.bridge.base.core.node.Bridge;

import io.reactivex.schedulers.Schedulers;

final class DbExecutorHandler implements Bridge.Handler {
    @Override
    public Object create() {
        return Schedulers.from(ExecutorPools.dbExecutor);
    }
}
