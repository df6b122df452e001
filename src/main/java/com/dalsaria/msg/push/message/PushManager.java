package com.dalsaria.msg.push.message;

import android.content.Context;

import com.dalsaria.msg.push.util2.PushPreferences;

/**
 * Holds the application context for the push module. Every screen attaches itself on creation, so
 * the context is there before any push arrives.
 */
public class PushManager {

    private static PushManager instance;

    private Context context;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private PushManager() {
    }

    /**
     * Screens attach themselves; the push receiver attaches its context too, for pushes that arrive
     * before any screen.
     */
    public void attach(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * The alias JPushHelper last registered for this device, or an empty string.
     */
    public String getAlias() {
        if (context == null) {
            return "";
        }
        return PushPreferences.getPreferences(context).getString(JPushHelper.KEY_ALIAS, "");
    }
}
