package com.tv.wellavex.utils.appUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings.Secure;

import com.tv.wellavex.utils.AppCacheUtils;
import com.tv.wellavex.utils.WifiInfoHelper;
import com.tv.wellavex.utils.crypto.Md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.UUID;

/**
 * Device id, cached in shared preferences.
 */
public class DeviceIdUtils {

    /**
     * The id is persisted in this preferences file under this key.
     */
    protected final String fileName = "ksdevice_id.xml";
    protected final String prefKey = "ksdevice_id";
    protected static volatile String cachedDeviceId;
    private static Random random;

    /**
     * The cache is static, so the first id computed in the process is reused by every instance. A
     * stored id wins. Otherwise the serial plus the Wi-Fi MAC (or ANDROID_ID) is turned into a
     * name-based UUID and suffixed with the uuid file content. Returns "" if anything throws.
     */
    @SuppressLint("NewApi")
    public String getDeviceId(Context context) {
        try {
            if (cachedDeviceId == null) {
                synchronized (DeviceIdUtils.class) {
                    if (cachedDeviceId == null) {
                        SharedPreferences sharedPrefs = context
                                .getSharedPreferences(
                                        fileName, Context.MODE_PRIVATE);
                        String id = sharedPrefs.getString(prefKey, null);
                        if (id == null) {
                            try {
                                String idSource = null;
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                        idSource = Build.SERIAL;
                                    } else {
                                        Class<?> c = Class
                                                .forName("android.os.SystemProperties");
                                        Method get = c.getMethod("get",
                                                String.class, String.class);
                                        idSource = (String) (get.invoke(c,
                                                "ro.serialno", "unknown"));
                                    }
                                    String wifiMac = new WifiInfoHelper(context).getMacAddress();
                                    // ANDROID_ID replaces a MAC that reads "NULL". A null serial
                                    // is concatenated as the text "null", so idSource is non-null
                                    // after this line.
                                    idSource += wifiMac.equals("NULL") ? Secure.getString(context.getContentResolver(), Secure.ANDROID_ID) : wifiMac;
                                } catch (Exception e) {
                                    // Any exception, such as a null MAC, makes ANDROID_ID alone
                                    // the input.
                                    idSource = Secure
                                            .getString(context
                                                    .getContentResolver(),
                                                    Secure.ANDROID_ID);
                                }
                                // A random UUID is used only when there is no input at all, and it
                                // is kept only through the stored preference.
                                if (idSource == null) {
                                    id = UUID.randomUUID()
                                            .toString();
                                } else {
                                    id = UUID.nameUUIDFromBytes(
                                            idSource.getBytes("utf-8")).toString();
                                }
                                // The suffix is the text of the cache uuid file, or "null" when it
                                // could not be read or created.
                                id = id + loadOrCreateUuid();
                            } catch (UnsupportedEncodingException e) {
                            }
                            // The id is written synchronously before returning, so later processes
                            // read it instead of recomputing it.
                            sharedPrefs
                                    .edit()
                                    .putString(prefKey,
                                            id)
                                    .commit();
                        }
                        cachedDeviceId = id;
                    }
                }
            }
            return cachedDeviceId.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * MD5 of getDeviceId. An empty id still produces a hash.
     */
    public String getEncodedDeviceId(Context context) {
        return Md5.md5(getDeviceId(context));
    }

    /**
     * Returns the whole file content as the suffix. If the file is missing, it is created holding
     * randomLong(Long.MAX_VALUE) as decimal text. Returns null if reading or writing throws.
     */
    private static String loadOrCreateUuid() {
        File uuidFile = new File(AppCacheUtils.getCacheDir(), "uuid");
        String result = null;
        FileInputStream fis = null;
        try {
            if (uuidFile.exists()) {
                fis = new FileInputStream(uuidFile);
                // Uses available() as the file size and assumes a single read fills the buffer.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                result = new String(buffer);
            } else {
                result = UUID.randomUUID().toString();
                if (uuidFile.exists()) {
                    uuidFile.delete();
                }
                result = String.valueOf(randomLong(Long.MAX_VALUE));
                uuidFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(uuidFile);
                fos.write(result.getBytes());
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * range must be non-zero, otherwise % throws ArithmeticException. With about even odds,
     * returns the largest or the smallest of three draws taken modulo range.
     */
    public static long randomLong(long range) {
        if (random == null) {
            random = new Random();
        }
        if (Math.abs(random.nextInt()) % 100 < 50) {
            return Math.max(Math.abs(random.nextLong()) % range,
                    Math.max(Math.abs(random.nextLong()) % range,
                            Math.abs(random.nextLong()) % range));
        } else {
            return Math.min(Math.abs(random.nextLong()) % range,
                    Math.min(Math.abs(random.nextLong()) % range,
                            Math.abs(random.nextLong()) % range));
        }
    }
}
