/*
 * Acts on push messages for the user. showMessage posts the push dialog to the main thread, and
 * jumpToUrl opens a message's link and reports the run to MessageStatistics. download fetches an
 * APK on a worker thread into a cache file named by message id, then install hands that file to
 * the system installer. One shared instance is created lazily and holds only a main-thread
 * Handler. Failures are logged and swallowed, so callers get no result from any method.
 */
package com.dalsaria.msg.push.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalsaria.msg.push.dialog.PushDialog;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.statistic.MessageStatistics;
import com.dalsaria.msg.push.util2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows push messages, opens their jump targets and downloads and installs the apps they
 * advertise.
 */
public class ApkInstaller {
    private static final String TAG = "ApkInstaller";

    private static ApkInstaller instance;

    /**
     * synchronized so threads that call this first at the same moment get one instance.
     */
    public static synchronized ApkInstaller getInstance() {
        if (instance == null) {
            instance = new ApkInstaller();
        }
        return instance;
    }

    /**
     * Bound to the main looper so showMessage can be called from any thread while the dialog is
     * still built on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens the message's jump URL and reports the run against the message.
     */
    public void jumpToUrl(Context context, MessageBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getJumpUrl())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getJumpUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Reported only after startActivity returns; if no activity handles the URL, the
            // exception skips the report and is only logged.
            MessageStatistics.getInstance().reportRunSuccess(context, bean.getPackageName(),
                    String.valueOf(bean.getId()), context.getPackageName());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Shows the message in the push dialog; confirming passes the bean to the listener. A null
     * listener leaves only the close button working.
     */
    public void showMessage(final Context context, final MessageBean bean, final PushDialog.OnConfirmListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                PushDialog dialog = PushDialog.create(appContext, false)
                        .setMessage(bean.getText())
                        .setData(bean);
                if (listener != null) {
                    dialog.setListener(listener);
                }
                dialog.show();
            }
        });
    }

    /**
     * Downloads the APK at url on a background thread into the app's cache, then hands it to the
     * system installer. agreementJump marks a download whose install finishes an agreement jump
     * (DBAppReceiver picks that up on PACKAGE_ADDED).
     */
    public void download(final Context context, final int msgId, final String url, final boolean agreementJump) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Taken before the thread starts, so the worker holds the application context rather than
        // the caller's where one exists.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The external cache is preferred; the internal cache is used when
                // getExternalCacheDir returns null because external storage is unavailable.
                File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
                // Named by message id, so downloading the same message again overwrites the
                // earlier file; for example, msgId 42 gives push_42.apk.
                File apk = new File(dir, "push_" + msgId + ".apk");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Any final status other than 200 ends the download before any file is
                    // written, and the finally block still disconnects.
                    if (conn.getResponseCode() != 200) {
                        Logger.logError(TAG, "download failed, code " + conn.getResponseCode() + " agreement " + agreementJump);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    try {
                        OutputStream out = new FileOutputStream(apk);
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // Runs only after both streams are closed, so the installer sees the complete
                    // file.
                    install(appContext, apk);
                } catch (Exception e) {
                    Logger.logException(TAG, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void install(Context context, File apk) {
        // Makes the file readable by every user, not only the owner, since the installer runs
        // outside this app and reads it through a file Uri.
        apk.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
