package com.dalsaria.edeviceid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Device fields sent with push requests.
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * The MAC of the first network interface that has one (eth0 before wlan0 on TV boxes), else
     * the Wi-Fi MAC, else an empty string.
     */
    public static String getMac(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (String name : new String[]{"eth0", "wlan0"}) {
                for (NetworkInterface ni : interfaces) {
                    if (!name.equalsIgnoreCase(ni.getName())) continue;
                    byte[] mac = ni.getHardwareAddress();
                    if (mac == null || mac.length == 0) continue;
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        if (sb.length() > 0) sb.append(':');
                        sb.append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // fall through to the Wi-Fi MAC
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            // no Wi-Fi service
        }
        return "";
    }
}
