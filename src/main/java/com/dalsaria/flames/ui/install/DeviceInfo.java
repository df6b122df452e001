/*
 * Gathers device and app identity strings from Build, this app's own PackageInfo and the network
 * interfaces. Version lookups fall back to an empty name or code 0 when the package info cannot be
 * read. MAC lookups search all interfaces for one name and fall back to an empty string.
 */
package com.dalsaria.flames.ui.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and app fields sent with message requests and statistics.
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        // Returns an empty string instead of null when the model field is unset.
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The Android SDK level.
     */
    public static String getSdkInfo() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * MAC of the wired interface, or an empty string.
     */
    public static String getMmac(Context context) {
        return getMac("eth0");
    }

    /**
     * MAC of the wireless interface, or an empty string.
     */
    public static String getNmac(Context context) {
        return getMac("wlan0");
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Any lookup failure gives null, which both version getters turn into their defaults.
            return null;
        }
    }

    private static String getMac(String interfaceName) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Names are compared case-insensitively, and every other interface is skipped.
                if (!interfaceName.equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                // An interface with no readable hardware address ends the search with an empty
                // string.
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two lowercase hex digits, and colons join them. A negative
                    // byte prints as its unsigned value, so bytes 0x0A and 0xFF give 0a:ff.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }
}
