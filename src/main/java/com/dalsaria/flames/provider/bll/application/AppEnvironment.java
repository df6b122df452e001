/*
 * Keeps the application Context, key and channel in one process-wide instance and starts the app's
 * background services. init must run before the getters return anything but null, since nothing
 * else sets these fields; PackageUtils reads the Context through this instance. init registers the
 * download listener, the package change receiver, the screen adapter and the scheduler bridges,
 * then turns debug off for both EventBus and this object.
 */
package com.dalsaria.flames.provider.bll.application;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalsaria.flames.phrike.core.DownloadManager;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.PackageChangeReceiver;
import com.dalsaria.flames.provider.bll.application.configuration.scheduler.BridgeServices;
import com.dalsaria.flames.provider.support.bus.EventBus;
import com.dalsaria.flames.ui.install.ScreenAdapter;

public class AppEnvironment {
    private static final String TAG = "a";

    /**
     * The holder class is loaded only on the first call, so the JVM creates the single instance
     * lazily and without extra locking.
     */
    public static AppEnvironment getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private boolean debug;
    private Context context;
    private String key;
    private String channel;

    private AppEnvironment() {
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public String getChannel() {
        return channel;
    }

    public void init(Context context, String key, String channel) {
        this.context = context;
        this.key = key;
        this.channel = channel;
        //注册下载组件
        DownloadManager.getInstance()
                .register(new com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeDownloadListener(), context.getApplicationContext());
        //app安装卸载监听模块
        PackageChangeReceiver pcr = new PackageChangeReceiver();
        // Each call to init builds and registers a new receiver, so calling init twice delivers
        // every package broadcast twice.
        context.registerReceiver(pcr, pcr.getFilter());

        //dimens数据适配工具
        ScreenAdapter.init();

        BridgeServices.registerBridges();

        EventBus.setDebug(false);
        setDebug(false);

    }

    /**
     * Returns this so calls can be chained.
     */
    public AppEnvironment setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    private static class SingletonHolder {
        /**
         * Suppressed because the static instance keeps a Context reachable for the life of the
         * process.
         */
        @SuppressLint("StaticFieldLeak")
        private static AppEnvironment INSTANCE = new AppEnvironment();
    }
}
