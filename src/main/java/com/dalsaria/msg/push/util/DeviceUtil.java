package com.dalsaria.msg.push.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息: the id the push alias and the statistics use for this device.
 */
public class DeviceUtil {

    /**
     * The device's Android id, or an empty string when it cannot be read.
     */
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
