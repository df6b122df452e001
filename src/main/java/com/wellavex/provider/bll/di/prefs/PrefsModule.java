package com.wellavex.provider.bll.di.prefs;

import android.content.Context;
import android.os.Build;

import com.wellavex.provider.dal.prefs.PrefsHelper;

/**
 * Provides the global prefs file. The mode flags come from getPrefsMode.
 */
public class PrefsModule {

    public PrefsHelper providePrefs() {
        return new PrefsHelper("dalsaria_market_global_prefs", getPrefsMode());
    }

    private static int getPrefsMode() {
        // MODE_MULTI_PROCESS is added only from HONEYCOMB on; older SDKs get MODE_PRIVATE alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            //noinspection InlinedApi
            return Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS;
        } else {
            return Context.MODE_PRIVATE;
        }
    }

}
