/*
 * Reports whether the manufacturer, model or build ID contains a fixed marker, ignoring case. Any
 * exception while checking counts as no match, and the result is logged either way.
 */
package com.dalsaria.msg.push.util2;

import android.os.Build;

/**
 * 设备信息工具类
 */

public class DeviceUtil {

    /**
     * 判断是否为PPTV设备
     */
    public static boolean isPptvDevice() {
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("pptv") || Build.MODEL.toLowerCase().contains("pptv")
                    || Build.ID.toLowerCase().contains("pptv")) {
                Logger.logDebug("DevicesUtil", "此设备为PPTV设备");
                return true;
            }
        } catch (Exception e) {

        }

        Logger.logDebug("DevicesUtil", "此设备非PPTV设备");
        return false;
    }
}
