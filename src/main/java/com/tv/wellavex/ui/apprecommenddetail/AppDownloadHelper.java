/*
 * Drives the download button of one recommended app. start either opens the app or queues its
 * package with the download manager. The inner DownloadWatcher turns status changes into progress,
 * error and completion callbacks and starts the APK install. The helper also observes package
 * events, and when the matching package is added, replaced or changed it tells the install
 * listener and opens the app. The installed and downloading flags are shared by these paths and
 * decide what the next start does. cancel removes both registrations and clears the entry; the
 * activity calls it from onDestroy.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import android.content.Intent;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.receiver.observer.PackageObservable;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class AppDownloadHelper implements Observer {
    private final String tag = "AppDownloadHelper";
    private DownloadEntry downloadEntry;
    private RouterInfo routerInfo;
    private DownloadAppDialog.OnInstalledListener installListener;
    private DownloadCallback callback;
    /**
     * Set by the constructor and again when an install event arrives with a listener present.
     * While true, start opens the app instead of downloading.
     */
    private boolean installed;
    /**
     * True from the moment a download is queued until the watcher sees it paused, completed or
     * failed. This keeps repeated presses from queuing the same entry twice.
     */
    private boolean downloading;
    private DownloadWatcher watcher;

    public AppDownloadHelper(DownloadEntry entry, RouterInfo routerInfo,
                             DownloadAppDialog.OnInstalledListener listener, DownloadCallback callback,
                             boolean installed) {
        this.downloadEntry = entry;
        this.routerInfo = routerInfo;
        this.installListener = listener;
        this.installed = installed;
        this.callback = callback;
        watcher = new DownloadWatcher();

        // Registered for the helper's whole life so install events are seen after the download
        // ends; cancel deregisters it.
        PackageObservable.getInstance().addObserver(this);
    }

    public void start() {

        // An entry without an id has nothing to download, so start can only open the app through
        // the router info, if there is any.
        if (StringUtils.isEmpty(downloadEntry.id)) {
            if (routerInfo != null) {
                openApp(routerInfo.getPackageName());
            }

            return;
        }

        if (installed) {
            openApp(downloadEntry.packName);
            return;
        }

        if (!NetworkChecker.isNetworkConnected()) {
            ToastUtils.showToastIfAllowed(AppResUtils.getStringRes(R.string.no_net_msg));

            return;
        }

        // The flag is set after queuing; a second press while it is true only shows a toast.
        if (!downloading) {
            startDownload();
            downloading = true;
        } else {
            ToastUtils.showToastIfAllowed("正在下载中,请稍后...");
        }
    }

    private void startDownload() {
        XLog.debug(tag, "--------------->startDownload : " + downloadEntry.packName);
        ToastUtils.showToastIfAllowed("下载中,请稍后...");
        // The watcher is registered before the entry is added, so the entry's status changes reach
        // it from the start.
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(watcher);
        DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
    }

    public void cancel() {
        if (downloadEntry != null) {
            XLog.debug(tag, "--------------->cancelDownTask");
            // Pauses and cancels the task, stops watching, and deletes both the manager's entry
            // record and the database row. Nulling the entry makes any later call to cancel do
            // nothing.
            DownloadManager.getInstance(TV_application.getInstance()).pause(downloadEntry);
            DownloadManager.getInstance(TV_application.getInstance()).cancel(downloadEntry);
            DownloadManager.getInstance(TV_application.getInstance()).removeObserver(watcher);
            DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
            DownloadDao.getInstance(TV_application.getInstance()).delete(downloadEntry);
            PackageObservable.getInstance().deleteObserver(this);
            downloadEntry = null;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PackageObservable && data instanceof PackageModel) {
            PackageModel model = (PackageModel) data;
            // Only events for this helper's own package are acted on.
            if (StringUtils.isEqual(downloadEntry.packName, model.getPackageName())) {
                switch (model.getAction()) {
                    case Intent.ACTION_PACKAGE_ADDED://安装完成回调
                    case Intent.ACTION_PACKAGE_REPLACED:
                    case Intent.ACTION_PACKAGE_CHANGED:
                        // installed is set only when a listener is present, but the app is opened
                        // in either case.
                        if (installListener != null) {
                            installListener.onInstalled(model.getPackageName());
                            installed = true;
                        }

                        openApp(model.getPackageName());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Router info takes precedence when present. Otherwise the app is launched by package name
     * only if that name matches the entry's. Any exception from routing or launching ends in the
     * same not-found toast.
     */
    private void openApp(String packageName) {
        try {
            ToastUtils.showToastIfAllowed("正在打开应用...");

            if (routerInfo != null) {
                RouterHelper.openRouter(TV_application.getInstance(), routerInfo);
            } else {
                //通过包名匹配
                if (StringUtils.isEqual(downloadEntry.packName, packageName)) {
                    AppLauncher.launchPackage(TV_application.getInstance(), packageName);
                } else {
                    ToastUtils.showToastIfAllowed("找不到要打开的应用");
                }
            }
        } catch (Exception e) {
            XLog.debug(tag, "--------------->openApp failed : " + packageName + " , " + e);
            ToastUtils.showToastIfAllowed("找不到要打开的应用");
        }
    }

    private class DownloadWatcher extends EntryObserver {
        @Override
        public void onEntryChanged(DownloadEntry downloadEntry) {
            if (downloadEntry == null) {
                return;
            }

            switch (downloadEntry.status) {
                case downloading:
                    // Progress is a truncated whole percentage. For example, 1023 of 1024 bytes
                    // gives 0.9990234375 * 100 = 99.90…, which is cast to 99. Float division keeps
                    // the ratio from becoming integer 0.
                    int progress = (int) ((float) downloadEntry.currentLength / (float) downloadEntry.totalLength * 100);
                    XLog.debug(tag, "--------------->download_progress_" + (progress) + " : " + downloadEntry.packName);
                    if (callback != null) {
                        callback.onProgress(progress);
                    }
                    break;
                // A paused download is treated like a failure. Clearing the flag lets the next
                // start queue the entry again, and its manager record is deleted first.
                case paused:
                    downloading = false;
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                    if (callback != null) {
                        callback.onError();
                    }
                    break;
                case completed:
                    downloading = false;
                    XLog.debug(tag, "--------download_completed-------> : " + downloadEntry.packName);
                    if (callback != null) {
                        callback.onComplete();
                    }
                    // The downloaded file is looked up from the entry's url. If it cannot be
                    // resolved, nothing is installed.
                    File confFile = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, TV_application.getInstance());
                    if (confFile == null) {
                        return;
                    }
                    ApkInstaller.install(confFile, downloadEntry.packName, true);
                    break;
                case error:
                    downloading = false;
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                    // The failure toast is shown only when a callback is set; onError follows it.
                    if (callback != null) {
                        ToastUtils.showDialogOrToast("下载失败请重试");
                        callback.onError();
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the detail screen. onProgress receives the watcher's percentage, and onError
     * covers both paused and failed downloads.
     */
    public interface DownloadCallback {

        void onProgress(int progress);

        void onComplete();

        void onError();
    }
}
