package com.tv.wellavex.utils.holder;

import com.tv.wellavex.TV_application;

/**
 * 应用启动时即用 Application 创建的共享实例
 */
public class InstanceHolder {

    /**
     * Built during class initialization, so TV_application.getInstance() must already return the
     * application when this class is first used.
     */
    public static final AppContextHelper instance = new AppContextHelper(TV_application.getInstance());
}
