/*
 * Reads the Wi-Fi connection info once at construction and exposes its MAC address.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 使用Wifi相关数据的辅助类
 */
public class WifiInfoHelper {

    private WifiManager wifiManager;
    private WifiInfo    wifiInfo;

    public WifiInfoHelper(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
    }

    /**
     * 获取 mac 地址
     */
    public String getMacAddress() {
        // Returns the literal string "NULL" when no connection info was available; later
        // connection changes are not seen, because wifiInfo is never refreshed.
        return (wifiInfo == null) ? "NULL" : wifiInfo.getMacAddress();
    }


}
