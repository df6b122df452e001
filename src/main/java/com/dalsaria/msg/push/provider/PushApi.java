/*
 * Gives access to the push server's endpoints through one shared instance. post and get both go
 * through request, which starts a new thread running an HttpTask for each call. HttpTask calls
 * back into requestWithFallback when a request fails. That method re-sends the request to the
 * backup host only if the failed URL was on the main host, so a failure on the backup host ends
 * the chain. requestDownloadUrl and requestRegion gather device and app details into a parameter
 * map and issue GET requests against the main host.
 */
package com.dalsaria.msg.push.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dalsaria.edeviceid.DeviceInfo;
import com.dalsaria.msg.push.message.PushManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PushApi {

    private static PushApi instance;

    public static PushApi getInstance() {
        if (instance == null)
            instance = new PushApi();
        return instance;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, then closes the input stream as well, so
     * the caller must not use it afterwards.
     */
    static byte[] readAllBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int len = 1024;
        byte[] bb = new byte[len];
        int size;
        while ((size = inputStream.read(bb)) != -1) {
            byteArrayOutputStream.write(bb, 0, size);
        }
        byte[] result = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        inputStream.close();
        return result;
    }

    public interface ResponseCallback {
        void onResult(String result);
    }

    public void post(String url, Map<String, String> param, ResponseCallback callback) {
        request(url, "POST", param, callback);
    }

    public void get(String url, Map<String, String> param, ResponseCallback callback) {
        request(url, "GET", param, callback);
    }

    /**
     * No pool is used: each call gets its own thread, and the callback runs on that thread rather
     * than the main thread.
     */
    private void request(String url, String method, Map<String, String> param, ResponseCallback callback) {
        new Thread(new HttpTask(this, url, method, param, callback)).start();
    }

    /**
     * 主域名请求失败时，改用备用域名重新请求
     */
    final void requestWithFallback(String url, String method, Map<String, String> param, ResponseCallback callback) {
        try {
            // URI.create throws on an unparsable URL; that lands in the catch below, and no retry
            // is made.
            URI uri = URI.create(url);
            if ("push-main.example".equals(uri.getHost())) {
                request(uri.getScheme() + "://push-backup.example" + uri.getPath(), method, param, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestDownloadUrl(String pkgName, String appKey, int regionCode, ResponseCallback callback) {
        Context context = PushManager.getInstance().getContext();
        Map<String, String> param = new HashMap<>();
        param.put("id", pkgName);
        param.put("appid", appKey);
        // Model, brand and manufacturer are encoded here because HttpTask appends GET values to
        // the URL as they are.
        param.put("model", URLEncoder.encode(DeviceInfo.getModel()));
        param.put("mac", DeviceInfo.getMac(context));
        param.put("brand", URLEncoder.encode(DeviceInfo.getBrand()));
        param.put("manufacturer", URLEncoder.encode(android.os.Build.MANUFACTURER));
        param.put("channel", PushManager.getInstance().getAlias());
        param.put("packagename", context.getPackageName());
        param.put("versioninfo", getVersionName(context, context.getPackageName()));
        param.put("sdkversion", "2.0.0");
        param.put("androidver", String.valueOf(Build.VERSION.SDK));
        // The region code is sent as its decimal string, so 86 becomes "86".
        param.put("regionCode", String.valueOf(regionCode));
        get("https://push-main.example/v3/public/downurl", param, callback);
    }

    public void requestRegion(ResponseCallback callback) {
        Context mContext = PushManager.getInstance().getContext();

        Map paramsMap = new HashMap();

        paramsMap.put("model", URLEncoder.encode(DeviceInfo.getModel()));
        paramsMap.put("brand", URLEncoder.encode(DeviceInfo.getBrand()));
        paramsMap.put("mac", DeviceInfo.getMac(mContext));
        paramsMap.put("channel", PushManager.getInstance().getAlias());
        paramsMap.put("packagename", mContext.getPackageName());
        paramsMap.put("version", getVersionName(mContext,
                mContext.getPackageName()));
        paramsMap.put("", "" + System.currentTimeMillis());

        get("https://push-main.example/v3/switch/regionv3",
                paramsMap, callback);
    }

    /**
     * Returns "" when the package lookup throws; otherwise returns versionName as the package
     * manager gives it.
     */
    public String getVersionName(Context context, String packName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packName, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
