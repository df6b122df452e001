/*
 * Shows a tile that launches one package or downloads and installs its APK, driven by a bound
 * MineInfoEntity. bindInfo tags the view with the package name, builds the DownloadEntry, syncs
 * the progress bar from DownloadAppStatusUtils and registers a watcher with the DownloadManager.
 * The watcher holds the view weakly and forwards matching events to onDownloadChanged, which moves
 * the bar and installs the file when the download completes. refreshInstallState sets
 * notInstalled, which decides whether onEnter starts the package's launch intent or runs
 * handleDownloadAction.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.xlog.XLog;
import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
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
import java.lang.ref.WeakReference;

public class DeepCleanView extends MineBaseView {
    private ImageView iconView;
    private TextView titleView;
    private View bgView;
    private MarqueeTextView installStatusView;
    private DownloadEntry downloadEntry;
    private DownloadManager downloadManager;
    private MineInfoEntity mineInfo;
    /**
     * Chooses the onEnter path: true launches the package and false runs handleDownloadAction. It
     * starts true, and only refreshInstallState changes it.
     */
    private boolean notInstalled = true;
    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    private PerProgress progressView;
    /**
     * Set by the first downloading event, so setData and its two bitmap decodes run once for this
     * view. Later events only update the total and the progress.
     */
    private boolean progressInitialized=false;
    /**
     * Replaced by the entity's package name in bindInfo. The status lookups use this field, not
     * the refreshInstallState argument.
     */
    private String packName = "com.dalsaria.zhushou";
    /**
     * The watcher keeps only a weak reference to this view, so the manager's hold on the watcher
     * does not keep the view alive.
     */
    private UpdateWatcher updateWatcher = new UpdateWatcher(this);

    public DeepCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * The layout must be inflated before the children are found and scaled. registerFocus runs
     * after the views are in place.
     */
    private void initViews() {
        inflateLayout(R.layout.item_history_deep_clean_view);
        bgView = findViewById(R.id.item_history_deep_clean_bg_view);
        iconView = findViewById(R.id.item_history_deep_clean_view_img);
        titleView = findViewById(R.id.item_history_deep_clean_view_title_tv);
        installStatusView = findViewById(R.id.item_history_deep_clean_view_tv_install_status);
        progressView = findViewById(R.id.item_history_deep_clean_view_pb);
        progressView.setShowText(false);
        progressView.setVisibility(INVISIBLE);

        ScreenAdapter.setScaledLayout(bgView, 324, 366, 7, 7, 7, 7);
        ScreenAdapter.setScaledMargins(iconView, 150, 150, 94, 67);


        ScreenAdapter.setScaledMargins(progressView, 244, 17, 48, 340);
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 288);
        ScreenAdapter.setScaledTextSize(titleView, 34);
        registerFocus();
    }


    /**
     * When AppInfoUtils.needsUpgrade is true for the given package, the icon and title are dimmed
     * to half alpha and progress is refreshed. Otherwise they return to full alpha and the status
     * text is cleared.
     */
    public void refreshInstallState(String packName) {
        if (AppInfoUtils.needsUpgrade(getContext(), packName)) {
            notInstalled = false;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 0.5f);
            com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 0.5f);
            if (!TextUtils.isEmpty(installStatusView.getText().toString())) {
                installStatusView.setVisibility(VISIBLE);
            }

            // Without an app id there is no download to look up, so the bar is hidden.
            if (mineInfo == null || TextUtils.isEmpty(mineInfo.getAppid())) {
                progressView.setVisibility(INVISIBLE);
            } else {
                refreshProgress();
            }
        } else {
            notInstalled = true;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 1f);
            com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 1f);
            if (installStatusView != null) {
                installStatusView.setText("");
                installStatusView.setVisibility(INVISIBLE);
            }
            progressView.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null entity is stored and the method returns at once, keeping any earlier tag and entry.
     * handleDownloadAction then takes its retry path.
     */
    public void bindInfo(MineInfoEntity info) {
        mineInfo = info;
        if (mineInfo == null) return;
        XLog.debug("DeepCleanView",mineInfo.toString());
        packName = mineInfo.getBaoming();
        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // The watcher finds this view by this tag, so it must match the package name in the
        // download events.
        setTag(mineInfo.getBaoming());

        if (!TextUtils.isEmpty(installStatusView.getText().toString())) {
            installStatusView.setVisibility(VISIBLE);
            // The color is only applied when the status has text. The argument is the negated
            // install check, and true gives white.
            applyTextColor(!AppInfoUtils.needsUpgrade(getContext(), packName));
        } else {
            installStatusView.setVisibility(INVISIBLE);
        }
        downloadEntry = new DownloadEntry(mineInfo.getAppid(), mineInfo.getDownurl(), mineInfo.getApptitle(), mineInfo.getAppico(), mineInfo.getBaoming(), 0, mineInfo.md5v, mineInfo.getReurl(), mineInfo.getReurl2());
        // The bar is synced from stored state before the observer starts delivering live events.
        refreshProgress();
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(updateWatcher);
    }

    /**
     * 根据应用所处的下载环节改变进度的显示
     */
    private void refreshProgress() {
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packName, mineInfo.getAppid());
        // A null status leaves both views unchanged.
        if (null == appStatus) {
            return;
        }
        switch (appStatus) {
            case AppStatus_downloadTask_wait:
                // Placeholder data with a total of 1 and progress 0 draws an empty bar until real
                // lengths arrive.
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
                // A total of 1 with progress 1 draws a full bar for a finished download.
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
     * Events arrive only through UpdateWatcher, already matched to this view's tag. Statuses
     * without a case change nothing, and the method reads mineInfo and downloadEntry set by
     * bindInfo.
     */
    public void onDownloadChanged(DownloadEntry entry) {
        switch (entry.status) {
            case error:
                // Deletes the stored entry for this app id and queues this view's downloadEntry
                // again, with the bar restarting at 0.
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, mineInfo.getAppid());
                DownloadManager.getInstance(getContext()).add(downloadEntry);
                progressView.setProgress(0);
                break;
            case downloading:
                // Example: with totalLength 4000 and currentLength 1000, the first event sets the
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
                if (!TextUtils.isEmpty(entry.id))
                    StatisticsApi.reportDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "","DeepCleanView");
                ApkInstaller.install(file, entry.packName, true);
                break;
        }
    }

    public void applyTextColor(boolean hasFocus) {
        installStatusView.setTextColor(AppResUtils.getColorRes(hasFocus ? R.color.white : R.color.detail_text_color));
    }

    /**
     * With no entity bound, it asks the listener to retry and shows a toast. Otherwise it acts on
     * the freshly fetched status, and a null status does nothing.
     */
    public void handleDownloadAction() {
        if (mineInfo == null) {
            if (retryListener != null) retryListener.onRetry();
            ToastUtils.showToastIfAllowed("应用未装载完毕，请稍候");
            return;
        }
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packName, mineInfo.getAppid());
        if (appStatus == null) {
            return;
        }
        // states are matched by their ordinal position in EnumAppStatus
        switch (appStatus.ordinal()) {
            // Installs the file already at the download location for the app's URL. If the file is
            // absent, nothing happens.
            case 4:
                File file = DownloadConfig.getConfig().getDownloadFile(mineInfo.getDownurl(), getContext());
                if (null == file) return;
                ApkInstaller.install(file, packName, true);
                break;
            case 9:
                // Queues the entry, notifies PackageDownloader and shows an empty bar (total 1,
                // progress 0) immediately, but only with a network connection.
                if (NetworkChecker.isNetworkConnected()) {
                    downloadManager.add(downloadEntry);
                    PackageDownloader.launchDownload(getContext(), packName);
                    progressView.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2),
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1),
                            1, 0);
                    progressView.setVisibility(VISIBLE);
                    installStatusView.setVisibility(INVISIBLE);
                } else {
                    ToastUtils.showToastIfAllowed("暂无网络，请稍后再试");
                }
                break;
            case 5:
                // Exceptions from resume are printed and swallowed rather than propagated from the
                // key handler.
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
            default:
                break;
        }
    }

    /**
     * Starts the package's launch intent directly; nothing happens when the package has none.
     */
    public void launchApp(String pkgName) {
        PackageManager pm = TV_application.getInstance().getPackageManager();
        Intent localIntent = pm.getLaunchIntentForPackage(pkgName);
        if (localIntent == null) return;
        getContext().startActivity(localIntent);
    }

    /**
     * INVISIBLE keeps the label's space, so the layout does not shift.
     */
    public void hideInstallStatus() {
        installStatusView.setVisibility(INVISIBLE);
    }

    /**
     * Because the class is static with a weak reference, an event that arrives after the view has
     * been collected is ignored. findViewWithTag checks the view's own tag first, so only events
     * whose packName equals the bound package are forwarded.
     */
    private static class UpdateWatcher extends EntryObserver {
        private WeakReference<DeepCleanView> viewRef;

        public UpdateWatcher(DeepCleanView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onEntryChanged(DownloadEntry entry) {
            if (entry == null)
                return;
            if (viewRef.get() != null) {
                if (viewRef.get().findViewWithTag(entry.packName) == null)
                    return;
                ((DeepCleanView) viewRef.get().findViewWithTag(entry.packName)).onDownloadChanged(entry);
            }
        }
    }

    /**
     * Called by handleDownloadAction when no entity has been bound yet.
     */
    public interface RetryListener {
        public void onRetry();
    }

    private DeepCleanView.RetryListener retryListener;

    public void setRetryListener(DeepCleanView.RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * When notInstalled is true, it launches the hard-coded package instead of the bound packName.
     * It always consumes the key and reports the click.
     */
    @Override
    public boolean onEnter() {
        if (notInstalled) {
            launchApp("com.dalsaria.zhushou");
        } else {
            handleDownloadAction();
        }
        StatisticsReporter.getInstance().reportEvent("click_more_dangbeizhushou");
        return true;
    }

    @Override
    public boolean onDown() {
        // Plays the edge animation and returns true, so focus does not move down from this tile.
        FocusAnimator.animateDownEdge(this);
        return true;
    }


}
