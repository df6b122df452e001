/*
 * Shows a focusable tile that either opens a store app or downloads and installs the APK described
 * by a MineInfoEntity. bindInfo stores the entity, tags the view with its package name and builds
 * the DownloadEntry. It then syncs the progress bar from DownloadAppStatusUtils and registers
 * UpdateWatcher with the DownloadManager. The watcher passes download events to onDownloadChanged,
 * which moves the bar and installs the file when the download completes. refreshInstallState sets
 * notInstalled, which decides whether onEnter opens the store or runs handleDownloadAction.
 * Detaching unregisters the watcher and clears downloadEntry, and reattaching rebinds the same
 * entity.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.PackageDownloader;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;

public class AppUpdateView extends MineBaseView {
    private ImageView iconView;
    private TextView msgView;
    private View bgView;
    private MarqueeTextView installStatusView;
    private RelativeLayout rootLayout;

    private DownloadEntry downloadEntry;
    private DownloadManager downloadManager;

    private MineInfoEntity mineInfo;
    /**
     * Chooses the onEnter path: true opens the store and false runs handleDownloadAction. It
     * starts true, and only refreshInstallState changes it.
     */
    private boolean notInstalled = true;

    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    private PerProgress progressView;
    private View countView;
    private boolean countVisible;
    /**
     * Set by the first downloading event, so setData, which decodes two bitmaps, runs once for
     * this view instance. Later events only update the total and the progress.
     */
    private boolean progressInitialized=false;
    /**
     * Replaced by the entity's package name in bindInfo. refreshProgress and handleDownloadAction
     * look up the download status under this field, not under the refreshInstallState argument.
     */
    private String packName = "com.dalvino";
    /**
     * The same instance is added in bindInfo and removed in releaseObserver, so the removal
     * matches the registration.
     */
    private UpdateWatcher updateWatcher = new UpdateWatcher();

    /**
     * The layout must be inflated before bindViews looks up children, and the fields must be bound
     * before layoutViews sizes them.
     */
    public AppUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.item_history_app_update_view);
        bindViews();
        layoutViews();
        registerFocus();
    }

    /**
     * All sizes and offsets are design-unit values that ScreenAdapter scales to the current
     * screen.
     */
    private void layoutViews() {
        ScreenAdapter.setScaledLayout(bgView, 340, 366, 7, 7, 7, 7);

        ScreenAdapter.setScaledTextSize(msgView, 34);
        ScreenAdapter.setScaledMargins(msgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 288);

        ScreenAdapter.setScaledMargins(iconView, 150, 150, 94, 67);

        ScreenAdapter.setScaledMargins(progressView, 244, 17, 0, 340);

        ScreenAdapter.setScaledMargins(installStatusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 345);
        ScreenAdapter.setScaledTextSize(installStatusView, 24);
        ScreenAdapter.setScaledLayout(countView, 80, 80, 0, 7, 7, 0);
    }

    private void bindViews() {
        countView = findViewById(R.id.item_app_update_count_View);
        msgView = findViewById(R.id.item_history_app_update_view_tv_app_update_msg);
        iconView = findViewById(R.id.item_history_app_update_view_iv_app_update);
        bgView = findViewById(R.id.item_history_app_update_view_v_bg);
        rootLayout = findViewById(R.id.item_history_app_update_view_rl_root);
        installStatusView = findViewById(R.id.item_history_app_update_view_tv_install_status);
        progressView = findViewById(R.id.item_history_app_update_view_pb);
        // The bar starts hidden with no text and is only shown once a download state is known.
        progressView.setShowText(false);
        progressView.setVisibility(INVISIBLE);

        msgView.setGravity(Gravity.CENTER);
        msgView.setTextColor(Color.parseColor("#eeeeee"));

        installStatusView.setGravity(Gravity.CENTER);
        installStatusView.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * When AppInfoUtils.needsUpgrade is true for the given package, the icon and title are dimmed
     * to half alpha and progress is refreshed. Otherwise they return to full alpha and the status
     * text is cleared. The argument shadows the packName field, and only this check uses the
     * argument.
     */
    public void refreshInstallState(String packName) {

        if (AppInfoUtils.needsUpgrade(getContext(), packName)) {
            notInstalled = false;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 0.5f);
            com.nineoldandroids.view.ViewHelper.setAlpha(msgView, 0.5f);
            // An empty status label is never made visible.
            if(!TextUtils.isEmpty(installStatusView.getText().toString()))
                installStatusView.setVisibility(VISIBLE);
            // Without an app id there is no download to look up, so the bar is hidden instead of
            // queried.
            if (mineInfo == null || TextUtils.isEmpty(mineInfo.getAppid())) {
                progressView.setVisibility(INVISIBLE);
            } else {
                refreshProgress();
            }
        } else {
            notInstalled = true;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 1f);
            com.nineoldandroids.view.ViewHelper.setAlpha(msgView, 1f);
            if (installStatusView != null) {
                installStatusView.setText("");
                installStatusView.setVisibility(INVISIBLE);
            }
            progressView.setVisibility(INVISIBLE);

        }

    }

    /**
     * A null status leaves both views as they are. Wait and downloaded set placeholder data with a
     * total of 1: progress 0 draws an empty bar and progress 1 draws a full one. Downloading keeps
     * whatever data onDownloadChanged last set with the real lengths.
     */
    private void refreshProgress() {
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packName, mineInfo.getAppid());
        if (null == appStatus) {
            return;
        }
        switch (appStatus) {
            case AppStatus_downloadTask_wait:
                progressView.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                        1, 0);
                progressView.setVisibility(VISIBLE);
                installStatusView.setVisibility(INVISIBLE);
                break;
            case AppStatus_downloadTask_downloading:
                progressView.setVisibility(VISIBLE);
                installStatusView.setVisibility(INVISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                progressView.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                        1, 1);
                progressView.setVisibility(VISIBLE);
                installStatusView.setVisibility(INVISIBLE);
                break;
            default:
                progressView.setVisibility(INVISIBLE);
                if (!TextUtils.isEmpty(installStatusView.getText().toString())) {
                    installStatusView.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Receives only the events that UpdateWatcher matched to this view's tag. Statuses without a
     * case change nothing. This method reads mineInfo and downloadEntry, so bindInfo must have run
     * before events arrive.
     */
    public void onDownloadChanged(DownloadEntry entry) {
        switch (entry.status) {
            // The stored entry for this app id is deleted and this view's downloadEntry is queued
            // again, so the bar restarts from 0.
            case error:
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, mineInfo.getAppid());
                DownloadManager.getInstance(getContext()).add(downloadEntry);
                progressView.setProgress(0);
                break;
            case downloading:
                // Example: with totalLength 2000 and currentLength 500, the first event sets the
                // data, and the bar then shows a quarter filled.
                if (!progressInitialized) {
                    progressView.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                            entry.totalLength, entry.currentLength);
                    progressInitialized = true;
                }
                progressView.setTotal(entry.totalLength);
                progressView.setVisibility(VISIBLE);
                progressView.setProgress(entry.currentLength);
                installStatusView.setVisibility(INVISIBLE);
                break;
            case completed:
                progressView.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                        1, 1);
                // The file is found from the entry's URL. If there is none, the download is
                // neither reported nor installed.
                File file = DownloadConfig.getConfig().getDownloadFile(entry.url, getContext());
                if (null == file) return;
                // The report runs only for entries with an id, and the retry count is sent as a
                // string.
                if (!TextUtils.isEmpty(entry.id))
                    StatisticsApi.reportDownload(entry.id, entry.name, entry.packName, "", "" + entry.trytimes,"AppUpDateView");
                ApkInstaller.install(file, entry.packName, true);
                break;
        }
    }

    /**
     * A null entity is stored and the method returns at once, leaving the tag and entry from any
     * earlier bind in place. handleDownloadAction then takes its retry path.
     */
    public void bindInfo(MineInfoEntity info) {
        mineInfo = info;
        if (mineInfo == null) {
            return;
        }
        packName = mineInfo.getBaoming();
        // The argument is the negated install check: true selects white and false selects the
        // detail text color.
        applyTextColor(!AppInfoUtils.needsUpgrade(getContext(), packName));

        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // UpdateWatcher routes events by this tag, so it must equal the package name that the
        // download entries carry.
        setTag(mineInfo.getBaoming());
        if (!TextUtils.isEmpty(installStatusView.getText().toString())) {
            installStatusView.setVisibility(VISIBLE);
        } else {
            installStatusView.setVisibility(INVISIBLE);
        }

        downloadEntry = new DownloadEntry(mineInfo.getAppid(), mineInfo.getDownurl(), mineInfo.getApptitle(), mineInfo.getAppico(), mineInfo.getBaoming(), 0, mineInfo.md5v, mineInfo.getReurl(), mineInfo.getReurl2());
        // Progress is synced before the observer is added, so the bar reflects the stored state
        // before any live event arrives.
        refreshProgress();
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(updateWatcher);
    }

    /**
     * The parameter only picks the color: true gives white, false gives detail_text_color.
     */
    public void applyTextColor(boolean hasFocus) {
        installStatusView.setTextColor(AppResUtils.getColorRes(hasFocus ? R.color.white : R.color.detail_text_color));
    }

    /**
     * Always consumes the key. The click event is reported whichever branch runs.
     */
    @Override
    public boolean onEnter() {

        if (notInstalled) {
            openDalsariaStore();
        } else {
            handleDownloadAction();
        }

        StatisticsReporter.getInstance().reportEvent("click_more_dangbeishichang");
        return true;
    }

    @Override
    public boolean onRight() {
        // Plays the edge animation and returns true, so focus does not move right from this tile.
        FocusAnimator.animateRightEdge(this);
        return true;
    }

    @Override
    public boolean onDown() {
        // Plays the edge animation and returns true, so focus does not move down from this tile.
        FocusAnimator.animateDownEdge(this);
        return true;
    }

    private RetryListener retryListener;

    /**
     * With no entity bound, it asks the listener to retry and shows a toast. Otherwise it acts on
     * the freshly fetched status, and a null status does nothing.
     */
    public void handleDownloadAction() {
        if (mineInfo == null) {
            if (retryListener != null) retryListener.onRetry();
            ToastUtils.showToastIfAllowed("网络较差，请稍后再试");
            return ;
        }
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packName, mineInfo.getAppid());
        if (appStatus == null) {
            return;
        }
        // states are matched by their ordinal position in EnumAppStatus
        switch (appStatus.ordinal()) {
            // Installs the file that already exists at the download location for the app's URL. If
            // that file is absent, nothing happens.
            case 4:
                File file = DownloadConfig.getConfig().getDownloadFile(mineInfo.getDownurl(), getContext());
                if (null == file) return;
                ApkInstaller.install(file, packName, true);
                break;
            // Only with a network connection does it queue the entry, notify PackageDownloader and
            // show an empty bar at once (total 1, progress 0), before any event arrives.
            case 9:
                if(NetworkChecker.isNetworkConnected()){

                downloadManager.add(downloadEntry);
                PackageDownloader.launchDownload(getContext(), packName);
                progressView.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                        1, 0);
                progressView.setVisibility(VISIBLE);
                installStatusView.setVisibility(INVISIBLE);
                }else{
                    ToastUtils.showToastIfAllowed("暂无网络，请稍后再试");
                }
                break;
            // Exceptions from resume are printed and swallowed, so the key press does not end in a
            // crash.
            case 5:
                try {
                    if(NetworkChecker.isNetworkConnected()){

                    downloadManager.resume(downloadEntry);
                    }else{

                        ToastUtils.showToastIfAllowed("暂无网络，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries the action with the update URI first. When no activity resolves it, the package's
     * launch intent is used instead, if it has one. NEW_TASK is set because the view's context need not be an
     * activity.
     */
    public void openDalsariaStore() {
        PackageManager pm = TV_application.getInstance().getPackageManager();
        Intent intent = new Intent("com.dalvino.action.activity");
        intent.setData(Uri.parse("dangbeistore://update"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (CollectionUtils.isEmpty(pm.queryIntentActivities(intent, 0))) {
            Intent localIntent = pm.getLaunchIntentForPackage("com.dalvino");
            if (localIntent == null) return;
            getContext().startActivity(localIntent);
        } else {
            getContext().startActivity(intent);
        }

    }


    /**
     * findViewWithTag checks this view's own tag first and then its children. Only events whose
     * packName equals the tag set in bindInfo reach onDownloadChanged, and other packages' events
     * are dropped.
     */
    private class UpdateWatcher extends EntryObserver {
        @Override
        public void onEntryChanged(DownloadEntry entry) {
            if (entry == null)
                return;
            if (findViewWithTag(entry.packName) == null)
                return;
            ((AppUpdateView) findViewWithTag(entry.packName)).onDownloadChanged(entry);
        }
    }

    /**
     * GONE removes the badge from layout, while the other views here use INVISIBLE and keep their
     * space.
     */
    public void setCountVisible(boolean isVisible) {
        countVisible = isVisible;
        countView.setVisibility(countVisible ? VISIBLE : GONE);
    }

    public void hideInstallStatus() {
        installStatusView.setVisibility(INVISIBLE);
    }

    /**
     * Unregisters the watcher so the manager stops delivering events to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseObserver();
    }

    /**
     * Rebinds only when releaseObserver has cleared the entry and an entity was bound earlier.
     * After a plain bindInfo the entry is already set, so nothing runs twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (downloadEntry == null && mineInfo != null) {
            bindInfo(mineInfo);
        }
    }

    /**
     * The entry doubles as the "registered" flag. Clearing it lets onAttachedToWindow know it must
     * register again.
     */
    private void releaseObserver() {
        if (downloadEntry != null) {
            DownloadManager.getInstance(getContext()).removeObserver(updateWatcher);
            downloadEntry = null;
        }
    }

    /**
     * Called by handleDownloadAction when no entity has been bound yet.
     */
    public interface RetryListener {
        public void onRetry();
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
