package com.wellavex.provider.bll.app.util;

import android.os.Build;

/**
 * <p>
 *  设备信息
 *
 */

public final class DeviceInfo {

    /**
     * @return device model
     */
    public static String getModel() {
        // Both values come from the system build properties and stay fixed while the process runs.
        return Build.MODEL;
    }

    /**
     * @return device brand
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
