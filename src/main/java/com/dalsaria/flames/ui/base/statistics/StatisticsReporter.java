/*
 * Sends statistics reports through one shared MessageStatInteractor. report sends a message event
 * with its type code, and reportDownload sends a map describing a download attempt. Both subscribe
 * on the computation scheduler and log the response on the Android main thread through a callback
 * object. ping runs the system ping command and keeps the first non-empty output line in a static
 * field. Later download reports send that line as "cdn"; until ping has stored one, the value sent
 * is null.
 */
package com.dalsaria.flames.ui.base.statistics;

import android.text.TextUtils;

import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.application.AppEnvironment;
import com.dalsaria.flames.provider.bll.interactor.api.MessageStatInteractor;
import com.dalsaria.flames.provider.bll.interactor.impl.MessageStatInteractorImpl;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.ui.install.DeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报类
 */
public class StatisticsReporter {
    private MessageStatInteractor interactor;

    private StatisticsReporter() {
        interactor = new MessageStatInteractorImpl();
    }

    static StatisticsReporter instance = null;

    /**
     * Creates the reporter on the first call and returns that same object on every later call.
     */
    public static StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    /**
     * reportMessage takes openid before type, the reverse of this method's parameter order, and
     * only the numeric code of statisticsType is sent.
     */
    public void report(String type, String openid, String appid, StatisticsType statisticsType) {
        interactor
                .reportMessage(openid, type, appid, statisticsType.code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatisticsResponseCallback(this));
    }

    /**
     * Builds the report map: entry id as appid, the app channel as dbid, the stored ping line as
     * cdn, and packName as content, which the callback also logs.
     */
    public void reportDownload(DownloadEntry entry, String packName, String fileSize, StatisticsType statisticsType) {
        String mmac = DeviceInfo.getMmac(AppEnvironment.getInstance().getContext());
        String nmac = DeviceInfo.getNmac(AppEnvironment.getInstance().getContext());
        Map<String, String> params = new HashMap<>();
        params.put("appid", entry.id);
        params.put("dbid", AppEnvironment.getInstance().getChannel());
        params.put("cdn", pingResult);
        params.put("content", packName);
        params.put("status", "" + statisticsType.code);
        params.put("trytimes", "" + entry.tryTimes);
        // Picks the URL of the attempt that matches the try count (0 gives url1, 1 gives url2, 2
        // gives url3); any other count leaves "downurl" out of the map.
        switch (entry.tryTimes) {
            case 0:
                params.put("downurl", entry.url1);
                break;
            case 1:
                params.put("downurl", entry.url2);
                break;
            case 2:
                params.put("downurl", entry.url3);
                break;
        }
        params.put("mmac", mmac);
        params.put("nmac", nmac);
        interactor.reportError(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatisticsMessageCallback(this, packName));
    }

    /**
     * Static, so the single stored line is shared by all reports in the process; it stays null
     * until ping reads a non-empty line.
     */
    private static String pingResult;

    /**
     * Pings the host once and keeps the first output line, which is sent as "cdn" in download reports.
     */
    public static void ping(String host) throws IOException {
        // Once a line is stored, later calls return without running the command; it runs again
        // only while no non-empty line has been read.
        if (pingResult != null) {
            return;
        }
        Runtime runtime = Runtime.getRuntime();
        StringBuilder stringBuilder = new StringBuilder();
        String s;
        // -c1 sends a single packet and -q keeps the output to the summary lines.
        Process process = runtime.exec("/system/bin/ping -q -c1 " + host);
        BufferedReader successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedReader errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        try {
            // Standard output is read to its end before the error stream is read.
            while ((s = successResult.readLine()) != null) {
                LogUtils.i("http", "ping successResult s " + s);
                // Only the first non-empty line is kept; later lines are just logged.
                if (TextUtils.isEmpty(pingResult) && !TextUtils.isEmpty(s)) {
                    pingResult = s;
                }
                stringBuilder.append(s);
            }
            while ((s = errorResult.readLine()) != null) {
                LogUtils.i("http", "ping errorResult s " + s);
                stringBuilder.append(s);
            }
        } finally {
            // The nested finally makes process.destroy run even if closing a reader throws.
            try {
                successResult.close();
                errorResult.close();
            } finally {
                process.destroy();
            }
        }
    }
}
