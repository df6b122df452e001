package com.wellavex.provider.bll.di.prefs;

import android.content.Context;
import android.os.Build;

import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.dal.db.model.User;
import com.wellavex.provider.dal.prefs.PrefsHelper;

public class UserPrefsModule {

    /**
     * The file name depends on the stored user id, so each id gets its own prefs file.
     */
    public PrefsHelper provideUserPrefs() {
        // The global prefs must be readable through appComponent before this runs.
        // User.USER_NOT_LOGIN_USER_ID is used when no id is stored.
        long userId = AppConfig.getInstance().appComponent.getPrefs().getLong("PREFS_GLOBAL_USER_ID", User.USER_NOT_LOGIN_USER_ID);
        return new PrefsHelper("dalsaria_market_user_prefs_" + AppConfig.getInstance().buildKey(userId), getPrefsMode());
    }

    private static int getPrefsMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //noinspection InlinedApi
            return Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS;
        } else {
            return Context.MODE_PRIVATE;
        }
    }

}
