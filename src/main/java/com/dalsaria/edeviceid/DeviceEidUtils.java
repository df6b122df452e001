/*
 * Builds a device identifier once per process by hashing ANDROID_ID, the MAC from DeviceInfo, the
 * brand and the model, then caches it.
 */
package com.dalsaria.edeviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * 设备唯一标识：由ANDROID_ID、MAC和机型信息做MD5得到，同一设备上保持不变
 */
public class DeviceEidUtils {

    private static String deviceEid;

    public static synchronized String getDeviceEid(Context context) {
        // Synchronized and cached, so only the first call reads device data and needs a usable
        // context.
        if (deviceEid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Fields are joined with a pipe character, and a missing ANDROID_ID enters as the text
            // null.
            String source = androidId + "|" + DeviceInfo.getMac(context) + "|" + Build.BRAND + "|" + Build.MODEL;
            deviceEid = md5(source);
        }
        return deviceEid;
    }

    private static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32
                // characters. Any failure yields an empty string, which is then cached.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
