/*
 * Holds app-wide settings in one lazily created singleton. init stores the Application and builds
 * the CoreComponent that serves preferences. initInteractors then builds the interactor registry
 * on top of that component, so it must run after init. isProdEnv reads the production flag from
 * those preferences once and caches it, and buildKey uses that flag to mark keys made outside
 * production.
 */
package com.wellavex.provider.bll.app;

import android.annotation.SuppressLint;
import android.app.Application;

import com.wellavex.provider.bll.cache.CoreComponent;
import com.wellavex.provider.bll.cache.CoreComponentImpl;
import com.wellavex.provider.bll.di.component.InteractorComponentImpl;
import com.wellavex.provider.bll.di.component.InteractorRegistry;
import com.wellavex.provider.bll.di.db.DbModule;
import com.wellavex.provider.bll.di.prefs.PrefsModule;
import com.wellavex.provider.bll.di.prefs.UserPrefsModule;

/**
 * <p>
 *  全局的配置
 */

public class AppConfig {
    private static boolean primaryFlag;

    private static boolean secondaryFlag;

    private static boolean tertiaryFlag;

    private Application application;
    private String channel;
    private boolean debuggable;

    public CoreComponent appComponent;
    public InteractorRegistry interactorComponent;

    /**
     * Null until the first isProdEnv call; after that the stored preference is never read again.
     */
    private static Boolean prodEnvCache;

    public static AppConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reads through appComponent, so init must run first; a missing preference counts as false.
     */
    public static boolean isProdEnv() {
        if (prodEnvCache == null) {
            synchronized (AppConfig.class) {
                if (prodEnvCache == null) {
                    prodEnvCache = getInstance().appComponent.getPrefs().getBoolean("PREFS_GLOBAL_IS_PROD_ENV", false);
                }
            }
        }
        return prodEnvCache;
    }

    private AppConfig() {
    }

    public AppConfig init(Application application) {
        this.application = application;
        appComponent = CoreComponentImpl.builder()
                .prefsModule(new PrefsModule())
                .build();

        return this;
    }

    public AppConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Must follow init: the builder's coreComponent rejects a null appComponent with a
     * NullPointerException.
     */
    public void initInteractors() {
        interactorComponent = InteractorComponentImpl.builder()
                .coreComponent(appComponent)
                .dbModule(new DbModule())
                .userPrefsModule(new UserPrefsModule())
                .build();
    }

    public Application getApplication() {
        return application;
    }

    public AppConfig setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public boolean getDebuggable() {
        return debuggable;
    }

    /**
     * 创建key
     */
    public String buildKey(long partyId) {
        // For partyId 42 this gives "42debug" outside production; in production no suffix is
        // added.
        return partyId + ("" + (isProdEnv() ? "" : "debug"));
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isTertiaryFlag() {
        return tertiaryFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    /**
     * The JVM builds instance the first time getInstance touches this class, so creation is lazy
     * and happens once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static AppConfig instance = new AppConfig();
    }
}
