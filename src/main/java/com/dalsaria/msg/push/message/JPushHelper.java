/*
 * Sends an alias to the push service and saves it in push preferences, where PushManager.getAlias
 * reads it back.
 */
package com.dalsaria.msg.push.message;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dalsaria.msg.push.util2.Logger;
import com.dalsaria.msg.push.util2.PushPreferences;

/**
 * Registers the device's alias with the push service once it has registered.
 */
public class JPushHelper {
    static final String KEY_ALIAS = "jpush_alias";

    private static JPushHelper instance;

    /**
     * Incremented before each call, so every setAlias request carries its own sequence number,
     * starting at 1.
     */
    private int sequence;

    public static synchronized JPushHelper getInstance() {
        if (instance == null) {
            instance = new JPushHelper();
        }
        return instance;
    }

    private JPushHelper() {
    }

    public void setAlias(Context context, String alias) {
        Logger.logDebug("JPushHelper", "setAlias " + alias);
        JPushInterface.setAlias(context, ++sequence, alias);
        // The alias is saved whatever result the push service later reports.
        PushPreferences.getEditor(context).putString(KEY_ALIAS, alias).apply();
    }
}
