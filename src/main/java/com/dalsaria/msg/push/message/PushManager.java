package com.dalsaria.msg.push.message;

import android.app.Activity;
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

    public void attach(Activity activity) {
        if (context == null) {
            context = activity.getApplicationContext();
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
