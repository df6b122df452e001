/*
 * Reports whether the active network is connected, going through the application instance so no
 * caller context is needed. A missing ConnectivityManager and the absence of an active network
 * both give false.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tv.wellavex.TV_application;

public class NetworkChecker {
    /**
     * 判断网络是否连接上
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) TV_application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return (networkInfo != null && networkInfo.isConnected());
    }
}
