/*
 * Focusable tile on the mine screen that either opens an external store's update page or downloads
 * and installs the one app described by a MineInfoEntity. setMineInfo must run first. It builds
 * the DownloadEntry, sets the package name as this view's tag, syncs the progress bar with the
 * stored download status and registers a watcher with DownloadManager. The watcher routes each
 * change in download status to onDownloadEntryUpdated, which draws progress, restarts failed
 * downloads and installs finished files. updateInstallState decides what Enter does, and detaching
 * from the window unregisters the watcher.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.stats.PackageDownloader;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;

public class MineAppUpdateView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {
    @BindView(R.id.view_mine_app_update_iv)
    ImageView viewMineAppUpdateIv;
    @BindView(R.id.view_mine_app_update_progress)
    PerProgress mProgress;
    @BindView(R.id.view_mine_app_update_count)
    View appUpdateCountView;

    /**
     * Null until setMineInfo runs; while null, handleDownloadAction treats a press as a
     * poor-network case.
     */
    private MineInfoEntity mineInfo;
    /**
     * Built in setMineInfo and queued again after a download error. removeDownloadObserver only
     * unregisters the watcher while this is non-null, then sets it to null.
     */
    private DownloadEntry downloadEntry;
    /**
     * Chooses Enter's action: true opens the store, false runs the download flow. It starts true,
     * so Enter opens the store until updateInstallState finds that the package needs an upgrade.
     */
    private boolean notInstalled = true;
    /**
     * Package name from mineInfo, used for status lookups and for the install call.
     */
    private String baoming;
    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    private DownloadManager downloadManager;
    private NetworkPoorListener retryListener;
    private AppUpdateWatcher updateWatcher;
    /**
     * Set on the first downloading update so the progress images and starting values are applied
     * once. Nothing in this class sets it back to false.
     */
    private boolean progressStarted = false;

    public MineAppUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineAppUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Created once per view, so setMineInfo and removeDownloadObserver register and remove the
        // same watcher instance.
        updateWatcher = new AppUpdateWatcher();
        setFocusable(true);
        inflateLayout(R.layout.view_mine_app_update);
        // Binding must follow inflation so the @BindView fields are found in the inflated layout;
        // the next lines use mProgress.
        ButterKnife.bind(this, this);
        setFocusCallback(this);
        mProgress.setShowText(false);
    }

    @Override
    public void onFocusGained() {
        // bringToFront draws the focused tile above its siblings while the focus animation runs.
        bringToFront();
        ImageBackgroundUtils.setImageRes(viewMineAppUpdateIv, R.drawable.icon_mine_update_focus);
        FocusAnimator.focusIn(this);
    }

    @Override
    public void onFocusLost() {
        ImageBackgroundUtils.setImageRes(viewMineAppUpdateIv, R.drawable.icon_mine_update_unfocus);
        FocusAnimator.focusOut(this);
    }

    public void updateInstallState(String pkgName) {
        // When the package needs an upgrade, Enter switches to the download flow and the bar
        // reflects the stored status. Without an app id yet, the bar is simply hidden. Otherwise
        // Enter opens the store and the bar is hidden.
        if (AppInfoUtils.needsUpgrade(getContext(), pkgName)) {
            notInstalled = false;
            if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getAppid())) {
                refreshProgressByStatus();
            } else {
                mProgress.setVisibility(INVISIBLE);
            }
        } else {
            notInstalled = true;
            mProgress.setVisibility(INVISIBLE);
        }
    }

    private void refreshProgressByStatus() {
        // Status is looked up by package name and app id. A null status returns early and leaves
        // the bar as it was.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(baoming, mineInfo.getAppid());
        if(appStatus == null){
            return;
        }
        // Any status not listed, such as idle, hides the bar.
        switch (appStatus) {
            default:
                mProgress.setVisibility(INVISIBLE);
                break;
            case AppStatus_downloadTask_downloading:
                mProgress.setVisibility(VISIBLE);
                break;
            case AppStatus_downloadTask_wait:
                // The last two arguments are total and current, as in the downloading case.
                // Waiting therefore shows 0 of 1, an empty bar, and downloaded below shows 1 of 1,
                // a full bar.
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg1), 1, 0);
                mProgress.setVisibility(VISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg1), 1, 1);
                mProgress.setVisibility(VISIBLE);
                break;
        }
    }

    public void onDownloadEntryUpdated(DownloadEntry entry) {
        // Called from the watcher for this view's package; only completed, error and downloading
        // change anything.
        switch (entry.status) {
            case completed:
                // The bar is filled first. If no file resolves from the URL, the method stops
                // before the report and the install. The report is sent only when the entry has an
                // id, while the install runs either way.
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg1), 1, 1);
                File file = DownloadConfig.getConfig()
                        .getDownloadFile(entry.url, getContext());
                if (file == null) return;
                //install action
                if (!TextUtils.isEmpty(entry.id)) {
                    StatisticsApi.reportDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "AppUpDateView");
                }
                ApkInstaller.install(file, entry.packName, true);
                break;
            // The stored entry for this app id is deleted and the same downloadEntry is queued
            // again, so a failed download starts over from zero. The bar is reset to 0 to match.
            case error:
                DownloadManager.getInstance(getContext())
                        .deleteDownloadEntry(true, mineInfo.getAppid());
                DownloadManager.getInstance(getContext())
                        .add(downloadEntry);
                mProgress.setProgress(0);
                break;
            case downloading:
                // The first update sets the images along with the totals. For example, total 1000
                // and current 200 show one fifth; later updates only adjust the total and the
                // progress.
                if (!progressStarted) {
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg2),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_558_pg1),
                            entry.totalLength,
                            entry.currentLength);
                    progressStarted = true;
                }
                // The total is applied on every update, so a length that arrives after the first
                // update still takes effect.
                mProgress.setTotal(entry.totalLength);
                mProgress.setVisibility(VISIBLE);
                mProgress.setProgress(entry.currentLength);
                break;
            default:
                break;
        }
    }

    public void setMineInfo(MineInfoEntity mineInfo) {
        this.mineInfo = mineInfo;
        if(this.mineInfo == null){
            return;
        }
        baoming = this.mineInfo.getBaoming();
        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // The watcher calls findViewWithTag on this view, which searches this view and its
        // children. This view therefore receives an update only when its tag equals the entry's
        // package name.
        setTag(this.mineInfo.getBaoming());
        downloadEntry = new DownloadEntry(this.mineInfo.getAppid(), this.mineInfo.getDownurl(), this.mineInfo.getApptitle(), this.mineInfo.getAppico(),
                this.mineInfo.getBaoming(), 0, this.mineInfo.md5v, this.mineInfo.getReurl(), this.mineInfo.getReurl2());
        // Syncs the bar with any download that already exists for this app before new updates
        // arrive.
        refreshProgressByStatus();
        // The watcher is registered on every call with a non-null mineInfo.
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(updateWatcher);
    }

    /**
     * 下载或安装应用
     */
    @Override
    public boolean onEnter() {
        // notInstalled is false only after updateInstallState found that an upgrade is needed;
        // then Enter downloads or installs. Otherwise it opens the store. The click is reported in
        // both cases, and true is returned.
        if (notInstalled) {
            openDalsariaStore();
        } else {
            handleDownloadAction();
        }
        StatisticsReporter.getInstance().reportEvent("click_more_dangbeishichang");
        return true;
    }

    /**
     * 下载/安装/打开应用
     */
    public void handleDownloadAction() {
        // With no app data, the listener, if set, is told the network is poor, a toast is shown,
        // and nothing else happens.
        if (mineInfo == null) {
            if (retryListener != null) {
                retryListener.onNetworkPoor();
            }
            ToastUtils.showToastIfAllowed("网络较差，请稍后再试");
            return;
        }
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(baoming, mineInfo.getAppid());
        switch (appStatus) {
            // No task exists yet. Without a network only a toast is shown. Otherwise the entry is
            // queued, PackageDownloader is started for the package, and the bar appears empty at 0
            // of 1 until updates arrive.
            case AppStatus_downloadTask_idle:
                //下载任务不存在
                if (NetworkChecker.isNetworkConnected()) {
                    downloadManager.add(downloadEntry);
                    PackageDownloader.launchDownload(getContext(), baoming);
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 1, 0);
                    mProgress.setVisibility(VISIBLE);
                } else {
                    ToastUtils.showToastIfAllowed("暂无网络，请稍后再试");
                }
                break;
            // A task already exists, so it is resumed. Any exception from resume is printed and
            // swallowed, so pressing Enter does not crash the view.
            case AppStatus_downloadTask_downloading:
                //下载任务暂停,启动
                try {
                    if (NetworkChecker.isNetworkConnected()) {
                        downloadManager.resume(downloadEntry);
                    } else {
                        ToastUtils.showToastIfAllowed("暂无网络，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A finished file is found from the download URL and installed. A null file ends the
            // method without doing anything.
            case AppStatus_downloadTask_downloaded: {
                //下载任务已经下载
                File file = DownloadConfig.getConfig().getDownloadFile(mineInfo.getDownurl(), getContext());
                if (file == null) return;
                ApkInstaller.install(file, baoming, true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 打开当贝市场更新页，不可用时启动当贝市场
     */
    public void openDalsariaStore() {
        // The update page is opened through a custom action and URI when some activity handles
        // them. Otherwise the launch intent of the named package is used, and nothing happens if
        // that package has no launch intent.
        PackageManager pm = TV_application.getInstance().getPackageManager();
        Intent intent = new Intent("com.dalvino.action.activity");
        intent.setData(Uri.parse("dangbeistore://update"));
        // FLAG_ACTIVITY_NEW_TASK allows the start even when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!CollectionUtils.isEmpty(pm.queryIntentActivities(intent, 0))) {
            getContext().startActivity(intent);
        } else {
            Intent dangIntent = pm.getLaunchIntentForPackage("com.dalvino");
            if (dangIntent == null) return;
            getContext().startActivity(dangIntent);
        }
    }

    public void setAppUpdateCountVisible(boolean appUpdateCountVisible) {
        // GONE removes the badge from layout instead of only hiding it.
        appUpdateCountView.setVisibility(appUpdateCountVisible ? VISIBLE : GONE);
    }

    /**
     * Inner class: findViewWithTag below runs on the enclosing MineAppUpdateView.
     */
    private class AppUpdateWatcher extends EntryObserver {

        @Override
        public void onEntryChanged(DownloadEntry entry) {
            // A null entry, or an entry for another package, is ignored.
            if (entry == null || findViewWithTag(entry.packName) == null) {
                return;
            }
            ((MineAppUpdateView) findViewWithTag(entry.packName)).onDownloadEntryUpdated(entry);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the watcher so DownloadManager stops calling into a view that is no longer
        // on screen.
        removeDownloadObserver();
    }

    private void removeDownloadObserver() {
        // The watcher is removed only if setMineInfo built an entry. Clearing the entry makes a
        // second detach do nothing.
        if (downloadEntry != null) {
            DownloadManager.getInstance(getContext()).removeObserver(updateWatcher);
            downloadEntry = null;
        }
    }

    /**
     * Notified by handleDownloadAction when Enter is pressed before any mineInfo is set.
     */
    public interface NetworkPoorListener {
        void onNetworkPoor();
    }

}
