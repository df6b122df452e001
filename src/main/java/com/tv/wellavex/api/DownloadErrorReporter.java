/*
 * Reports download progress to the statistics API; the other download callbacks do nothing.
 * onTaskProgress logs its arguments, puts each non-empty value, the device id, the channel and the
 * entry's url and retry count into a string map, adds the httpdns flag, and sends the map through
 * StatisticsApi.reportDownloadApp with a LoggingCallback that only logs the outcome. Any exception
 * is caught and printed, so nothing propagates to the caller.
 */
package com.tv.wellavex.api;

import android.text.TextUtils;
import android.util.Log;

import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.DownloadListener;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadErrorReporter implements DownloadListener {
    private static final String TAG = "a";
    /**
     * Fixed at construction and sent with every report, as "1" when true and "0" when false.
     */
    private boolean httpDns;

    public DownloadErrorReporter(boolean httpDns) {
        this.httpDns = httpDns;
    }

    @Override
    public void onResponseCode(int code, String msg) {

    }

    @Override
    public void onEntryUpdated(DownloadEntry entry) {
        // Only logs the entry; no report is sent for updates.
        Log.i(TAG, "onNoMemory--->" + entry.toString());
    }


    @Override
    public void reportMD5Error(DownloadEntry entry, String apkPath) {

    }

    @Override
    public void onFileReady(String apkPath, File apkFile) {

    }

    @Override
    public void onTaskProgress(String rand, DownloadEntry entry,
                                  String msg, int status, String packageName) {
        Log.i(TAG, "reportProgressLog---> rand_" + rand + "; entry_"
                + entry + ", status_" + status + ", packageName_"
                + packageName);
        Log.i(TAG, "msg--->" + msg);

        try {
            Map<String, String> params = new HashMap<>();

            if (!TextUtils.isEmpty(rand)) {
                params.put("rand", rand);
            }

            if (!TextUtils.isEmpty(msg)) {
                params.put("msg", msg);
            }
            // The string form of an int is never empty, so status is always sent; for example, 0
            // becomes "0".
            if (!TextUtils.isEmpty("" + status)) {
                params.put("status", "" + status);
            }
            if (!TextUtils.isEmpty(packageName)) {
                params.put("packagename", packageName);
            }

            String deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
            if (!TextUtils.isEmpty(deviceId)) {
                params.put("devid", deviceId);
            }

            String channelId = ChannelUtils.getChannel();
            if (!TextUtils.isEmpty(channelId)) {
                params.put("chanel", channelId);
            }

            // With a null entry the report simply lacks downurl and trytimes; like status,
            // trytimes is always added once the entry exists.
            if (entry != null) {
                if (!TextUtils.isEmpty(entry.tempurl)) {
                    params.put("downurl", entry.tempurl);
                }
                if (!TextUtils.isEmpty("" + entry.trytimes)) {
                    params.put("trytimes", "" + entry.trytimes);
                }
            }
            params.put("httpdns", httpDns ? "1" : "0");
            StatisticsApi.reportDownloadApp(params, new LoggingCallback());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
