/*
 * Registers the network and database scheduler handlers with Bridge under ids 34617 and 4997.
 * getNetBridge requests 34617, so it relies on registerBridges having run, which
 * AppEnvironment.init does.
 */
package com.dalsaria.flames.provider.bll.application.configuration.scheduler;

import com.dalsaria.flames.provider.support.bridge.base.core.node.Bridge;

import io.reactivex.Scheduler;

public final class BridgeServices {

    public static void registerBridges() {
        Bridge bridge = Bridge.getInstance();
        bridge.register(34617, new NetExecutorHandler());
        bridge.register(4997, new DbExecutorHandler());
    }

    public static Scheduler getNetBridge() {
        // 34617 注册的是基于网络线程池的调度器
        return Bridge.getInstance().request(34617);
    }
}
