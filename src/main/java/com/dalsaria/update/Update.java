/*
 * Keeps, in one lazily created shared instance, the page and context an update was started from
 * and the listeners for the check result and the install.
 */
package com.dalsaria.update;

import android.app.Activity;
import android.content.Context;

/**
 * 应用升级：保存发起升级的页面和监听
 */
public class Update {

    private static Update instance;

    /**
     * 发起升级的页面，页面销毁时置空
     */
    public Activity activity;

    public Context context;

    private UpdateCallback updateCallback;

    private InstallListener installListener;

    private Update() {
    }

    /**
     * synchronized so concurrent first calls share one instance.
     */
    public static synchronized Update getInstance() {
        if (instance == null) {
            instance = new Update();
        }
        return instance;
    }

    public void setUpdateLisener(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * 当前的升级结果监听；页面销毁时被置空，请求返回后以此为准
     */
    public UpdateCallback getUpdateLisener() {
        // Can return null, as nothing here requires a listener to be set; check before calling
        // whetherUpdate.
        return updateCallback;
    }

    public void setInstallLinsener(InstallListener installListener) {
        this.installListener = installListener;
    }

    /**
     * 升级检查结果回调
     */
    public interface UpdateCallback {
        /**
         * @param whetherUpdate 是否有新版本
         */
        void whetherUpdate(boolean whetherUpdate);
    }

    /**
     * 安装监听
     */
    public interface InstallListener {
    }
}
