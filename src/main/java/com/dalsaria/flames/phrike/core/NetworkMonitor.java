/*
 * Reports connectivity through one eagerly created instance that fetches the application context
 * from AppEnvironment on every call, so each answer reflects the active network at that moment.
 */
package com.dalsaria.flames.phrike.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalsaria.flames.provider.bll.application.AppEnvironment;

/**
 * Answers whether the device currently has a network connection.
 */
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    private NetworkMonitor() {
    }

    public boolean isConnected() {
        Context context = AppEnvironment.getInstance().getContext();
        // A missing context is reported as offline rather than failing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
