/*
 * startUpdateWithCallback stores the activity, context and callback on the shared Update instance
 * and sends a GET with package name, version code and channel. The answer is parsed by Gson into
 * UpdateInfo and passed to onChecked, which reads that shared state back, tells the callback and
 * shows the dialog on the UI thread. Confirming starts a DownloadManager entry that a single
 * static UpdateWatcher follows until it installs the file or reports failure.
 */
package com.tv.wellavex.utils.appUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.dalsaria.update.Update;
import com.dalsaria.update.http.HttpUtil;
import com.dalsaria.update.parser.ResponseParser;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用自身升级：向服务器查询新版本，按返回的类型不升级、提示升级或强制升级，下载后安装
 */
public class UpdateUtil {

    /**
     * 升级查询地址
     */
    private static final String UPDATE_URL = URLs.URL_API_HOST + "/update/check/";

    /** 服务器返回的升级类型 */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_OPTIONAL = 1;
    private static final int TYPE_FORCED = 2;

    /**
     * Only one watcher is kept; a new download removes the previous one from the manager first.
     */
    private static UpdateWatcher updateWatcher;

    /**
     * 服务器返回的升级信息
     */
    static class UpdateInfo {
        int type;
        /**
         * Gson fills these fields by name; the annotations map the lowercase keys of the answer.
         */
        @SerializedName("versioncode")
        int versionCode;
        @SerializedName("versionname")
        String versionName;
        String url;
        String md5;
        String desc;
    }

    public static void startUpdate(Activity activity, boolean manual) {
        startUpdateWithCallback(activity, manual, null);
    }

    /**
     * manual为true时由用户发起：没有新版本且没有监听时提示已是最新版本。结果在请求线程回调whetherUpdate。
     */
    public static void startUpdateWithCallback(Activity activity, final boolean manual, Update.UpdateCallback callback) {
        // The state is kept on the shared instance and read back in onChecked, so a second check
        // started before the first answers replaces it.
        Update update = Update.getInstance();
        update.activity = activity;
        update.context = activity.getApplicationContext();
        update.setUpdateLisener(callback);

        final Context context = update.context;
        final int currentVersion = AppInfoUtils.getVersionCode(context, context.getPackageName());
        Map<String, String> params = new HashMap<>();
        params.put("packagename", context.getPackageName());
        params.put("vcode", String.valueOf(currentVersion));
        params.put("chanel", ChannelUtils.getChannel());

        // Gson turns the raw answer into UpdateInfo, which arrives in onParsed.
        ResponseParser<UpdateInfo> parser = response -> new Gson().fromJson(response, UpdateInfo.class);
        HttpUtil.get(UPDATE_URL, params, new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public <T> void onParsed(T model) {
                UpdateInfo info = (UpdateInfo) model;
                // An update needs a non-zero type, a higher version code and a URL: current 12
                // with versionCode 13, type 1 and a URL shows the optional dialog, while
                // versionCode 12 counts as none.
                boolean hasUpdate = info != null && info.type != TYPE_NONE
                        && info.versionCode > currentVersion && info.url != null;
                onChecked(manual, hasUpdate ? info : null);
            }

            @Override
            public void onFailure(String message) {
                // Failures and exceptions are treated as no update.
                onChecked(manual, null);
            }

            @Override
            public void onException(String message) {
                onChecked(manual, null);
            }
        }, parser);
    }

    /**
     * info为null表示没有可用的新版本
     */
    private static void onChecked(boolean manual, final UpdateInfo info) {
        Update update = Update.getInstance();
        Update.UpdateCallback callback = update.getUpdateLisener();
        // The callback hears the result even when the activity is gone.
        if (callback != null) {
            callback.whetherUpdate(info != null);
        }
        final Activity activity = update.activity;
        // Nothing is shown once the activity is missing or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (info == null) {
            // With a callback the caller handles the no-update case, so the toast is only for
            // manual checks without one.
            if (manual && callback == null) {
                activity.runOnUiThread(() -> ToastUtils.showToastIfAllowed("您使用的是最新版本"));
            }
            return;
        }
        // The result may arrive off the UI thread, so the dialog is posted to it.
        activity.runOnUiThread(() -> showUpdateDialog(activity, info));
    }

    /**
     * 强制升级时对话框不能取消，返回键退出当前页面
     */
    private static void showUpdateDialog(final Activity activity, final UpdateInfo info) {
        // Any type other than 2 shows a cancellable dialog with a later button.
        final boolean forced = info.type == TYPE_FORCED;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (info.versionName != null ? info.versionName : ""))
                .setMessage(info.desc)
                .setCancelable(!forced)
                .setPositiveButton("立即升级", (dialog, which) -> downloadAndInstall(activity.getApplicationContext(), info));
        if (forced) {
            // Back closes the dialog and the activity, so the forced update cannot be skipped on
            // this screen.
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    activity.finish();
                    return true;
                }
                return false;
            });
        } else {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private static void downloadAndInstall(Context context, UpdateInfo info) {
        // The entry id comes from the version code, such as update_13, and the watcher matches on
        // it; the md5 is passed to the downloader.
        DownloadEntry entry = new DownloadEntry("update_" + info.versionCode, info.url, "update",
                null, context.getPackageName(), 0, info.md5, null, null);
        DownloadManager manager = DownloadManager.getInstance(context);
        if (updateWatcher != null) {
            manager.removeObserver(updateWatcher);
        }
        // The observer is registered before the entry is added, so it is in place when the
        // download starts.
        updateWatcher = new UpdateWatcher(context, entry.id);
        manager.addObserver(updateWatcher);
        manager.add(entry);
        ToastUtils.showToastIfAllowed("正在下载新版本...");
    }

    /**
     * 下载完成后安装，下载失败时提示
     */
    private static class UpdateWatcher extends EntryObserver {
        private final Context context;
        private final String id;

        UpdateWatcher(Context context, String id) {
            this.context = context;
            this.id = id;
        }

        @Override
        public void onEntryChanged(DownloadEntry entry) {
            // Changes of other entries are ignored.
            if (entry == null || !id.equals(entry.id)) {
                return;
            }
            switch (entry.status) {
                case completed:
                    // The watcher removes itself once its entry completes, pauses or fails.
                    DownloadManager.getInstance(context).removeObserver(this);
                    File file = DownloadConfig.getConfig().getDownloadFile(entry.url, context);
                    ApkInstaller.install(file, entry.packName, false);
                    break;
                // A pause is handled like an error: the entry is deleted and the user is told.
                case paused:
                case error:
                    DownloadManager.getInstance(context).removeObserver(this);
                    DownloadManager.getInstance(context).deleteDownloadEntry(true, entry.id);
                    ToastUtils.showToastIfAllowed("新版本下载失败");
                    break;
            }
        }
    }
}
