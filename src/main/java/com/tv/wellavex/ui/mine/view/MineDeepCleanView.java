/*
 * A focusable tile that downloads, tracks and installs one app described by a MineInfoEntity,
 * drawing download progress on a PerProgress bar. bindData stores the entity, tags the view with
 * its package name, builds the DownloadEntry, refreshes the bar and registers a DownloadWatcher
 * with the DownloadManager. The watcher finds this view again by that tag and passes each entry
 * change to onDownloadUpdate. On enter, the view either launches a fixed package or calls
 * handleAction, which installs, resumes or starts the download depending on the app status.
 * updateInstallState chooses between those two branches; if it runs before bindData, mineInfo is
 * null and the bar is just hidden.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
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
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.PackageDownloader;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Implements FocusCallback so BaseKeyLayout can report focus changes and the enter key back to
 * this view.
 */
public class MineDeepCleanView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {


    @BindView(R.id.view_mine_deep_clean_progress)
    PerProgress mProgress;
    @BindView(R.id.view_mine_deep_clean_iv)
    ImageView viewMineDeepCleanIv;

    /**
     * Taken from the application context in bindData; until then it is null, and handleAction uses
     * it to resume or add the download.
     */
    private DownloadManager downloadManager;
    private MineInfoEntity mineInfo;
    /**
     * Built in bindData from the bound entity; the same instance is re-added after a download
     * error and passed to resume and add.
     */
    private DownloadEntry downloadEntry;
    /**
     * Package name from getBaoming; it is also set as this view's tag so the watcher can match
     * entries to the view.
     */
    private String packageName;
    private DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    /**
     * Starts true, so onEnter launches the fixed package until updateInstallState finds that the
     * app needs an upgrade.
     */
    private boolean isNotInstalled = true;
    /**
     * Created in initView, so it already exists when bindData registers it.
     */
    private DownloadWatcher downloadWatcher;
    /**
     * Once set to true it stays true, so only the first downloading callback calls setData; later
     * callbacks only update the total and the progress.
     */
    private boolean progressInitialized = false;

    public MineDeepCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineDeepCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        downloadWatcher=new DownloadWatcher(this);
        setFocusCallback(this);
        inflateLayout(R.layout.view_mine_deep_clean);
        // Binding must follow inflateLayout because the bound ids are children of the inflated
        // layout, and scaleViewSize below needs mProgress to be non-null.
        ButterKnife.bind(this, this);

        //设置进度条缩放
        ScreenAdapter.scaleViewSize(mProgress);
        // Hides the bar's own text, so only the two bitmaps show progress.
        mProgress.setShowText(false);
    }

    /**
     * Static, and holding the view only weakly, so the observer registered with the shared
     * DownloadManager does not keep this view alive.
     */
    private static class DownloadWatcher extends EntryObserver {

        private WeakReference<MineDeepCleanView> viewRef;

        public DownloadWatcher(MineDeepCleanView deepCleanView) {
            this.viewRef = new WeakReference<>(deepCleanView);
        }

        @Override
        public void onEntryChanged(DownloadEntry en) {
            if (en == null) return;
            if (viewRef.get() != null) {
                // findViewWithTag matches this view itself when en.packName equals the tag set in
                // bindData; entries for other packages return null and are dropped.
                MineDeepCleanView v = (MineDeepCleanView) viewRef.get().findViewWithTag(en.packName);
                if (v == null) return;
                v.onDownloadUpdate(en);
            }
        }
    }

    @Override
    public void onFocusGained() {
        // Raises this tile above its siblings so the enlarged focus animation is not covered by
        // them.
        bringToFront();
        ImageBackgroundUtils.setImageRes(viewMineDeepCleanIv, R.drawable.icon_mine_deepclean_focus);
        FocusAnimator.focusIn(MineDeepCleanView.this);
    }

    @Override
    public void onFocusLost() {
        ImageBackgroundUtils.setImageRes(viewMineDeepCleanIv, R.drawable.icon_mine_deepclean_unfocus);
        FocusAnimator.focusOut(MineDeepCleanView.this);
    }

    /**
     * needsUpgrade true sets isNotInstalled to false, so onEnter calls handleAction; false sends
     * onEnter to launchApp instead.
     */
    public void updateInstallState(String packageName) {
        boolean needUpdate = AppInfoUtils.needsUpgrade(getContext(), packageName);

        if (needUpdate) {
            isNotInstalled = false;
            // Without bound data or an app id there is no status to look up, so the bar is hidden
            // rather than updated.
            if (mineInfo == null || TextUtils.isEmpty(mineInfo.getAppid())) {
                mProgress.setVisibility(View.INVISIBLE);
            } else {
                updateProgress();
            }

        } else {
            isNotInstalled = true;
            mProgress.setVisibility(View.INVISIBLE);
        }
    }

    public interface NotInstalledCallback {
        void onNetworkPoor();
    }

    /**
     * Reads the stored status for packageName and the app id. Waiting draws an empty bar (total 1,
     * progress 0) and downloaded draws a full bar (1, 1). Downloading only shows the bar and
     * leaves its values to onDownloadUpdate, and any other status hides it. A null status returns
     * early and leaves the bar unchanged. Callers must make sure mineInfo is non-null.
     */
    private void updateProgress() {
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, mineInfo.getAppid());
        if (appStatus == null) return;

        switch (appStatus) {
            case AppStatus_downloadTask_wait:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg1), 1, 0);
                mProgress.setVisibility(View.VISIBLE);
                break;
            case AppStatus_downloadTask_downloading:
                mProgress.setVisibility(View.VISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg1), 1, 1);
                mProgress.setVisibility(View.VISIBLE);
                break;
            default:
                mProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }


    //下载状态监听
    public void onDownloadUpdate(DownloadEntry en) {
        // Called by DownloadWatcher only for entries whose package matches this view's tag.
        switch (en.status) {
            case downloading:
                if (!progressInitialized) {
                    // The first downloading callback supplies the real lengths; for example, a
                    // total of 2048 with 512 done draws a quarter-filled bar.
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg1), en.totalLength, en.currentLength);
                    progressInitialized = true;
                }
                mProgress.setTotal(en.totalLength);
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(en.currentLength);
                break;
            case error:
                // On error, the stored entry for this app id is deleted and the saved
                // downloadEntry is queued again, so the download restarts from 0.
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, mineInfo.getAppid());
                DownloadManager.getInstance(getContext()).add(downloadEntry);
                mProgress.setProgress(0);
                break;
            case completed:
                // A completed download first draws a full bar (1 of 1); if no local file is found,
                // nothing is reported or installed.
                mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_mine_download_269_pg1), 1, 1);
                File appFile = DownloadConfig.getConfig().getDownloadFile(en.url, getContext());
                if (appFile == null) {
                    return;
                }

                // The download is reported only when the entry has an id; the try count is passed
                // as a string.
                if (!TextUtils.isEmpty(en.id)) {
                    StatisticsApi.reportDownload(en.id, en.name, en.packName, "" , "" + en.trytimes, "DeepCleanView");
                }

                ApkInstaller.install(appFile, en.packName, true);
                break;

            default:
                break;
        }
    }

    /**
     * A null entity still overwrites mineInfo, so a later handleAction shows the not-loaded toast.
     */
    public void bindData(MineInfoEntity mineInfoEntity) {
        mineInfo = mineInfoEntity;
        if (mineInfoEntity == null) return;
        com.dalsaria.xlog.XLog.debug("DeepCleanView", mineInfo.toString());
        packageName = mineInfoEntity.getBaoming();
        downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
        // This tag is what DownloadWatcher uses to find the view for an entry's package.
        setTag(mineInfoEntity.getBaoming());
        downloadEntry = new DownloadEntry(mineInfo.getAppid(), mineInfo.getDownurl(), mineInfo.getApptitle(), mineInfo.getAppico(), mineInfo.getBaoming(), 0, mineInfo.md5v, mineInfo.getReurl(), mineInfo.getReurl2());
        // The bar is set from the stored status before the observer is added, so it is correct
        // before the first callback arrives.
        updateProgress();
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
    }

    /**
     * With no bound data, the callback is notified, a toast is shown and nothing else happens.
     */
    public void handleAction() {
        if (mineInfo == null) {
            if (notInstalledCallback != null) {
                notInstalledCallback.onNetworkPoor();
            }
            ToastUtils.showToastIfAllowed("应用未装载完毕，请稍候");
            return;
        }
        // The status is read again on every press, so the branch taken reflects the latest
        // download state.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, mineInfo.getAppid());
        // cases are ordinals of EnumAppStatus
        int statusIndex = appStatus.ordinal();
        switch (statusIndex) {
            // Installs the already downloaded file for the bound download URL; if no file is
            // found, the press does nothing.
            case 4:
                File file = DownloadConfig.getConfig().getDownloadFile(mineInfo.getDownurl(), getContext());
                if (file == null) {
                    return;
                }
                ApkInstaller.install(file, packageName, true);
                break;
            case 5:
                // Resumes the paused download only when the network is connected; any exception
                // from resume is printed and the press ends.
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

            case 9:
                //联网后在下
                if (NetworkChecker.isNetworkConnected()) {
                    // Queues the entry, starts PackageDownloader for the package, and shows an
                    // empty bar (1, 0) with the install drawables. Ordinals not listed do nothing.
                    downloadManager.add(downloadEntry);
                    PackageDownloader.launchDownload(getContext(), packageName);
                    mProgress.setData(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 1, 0);
                    mProgress.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToastIfAllowed("暂无网络，请稍后再试");
                }
                break;

            default:
                break;
        }

    }

    //打开其他应用
    public void launchApp(String pkgName) {
        PackageManager packageManager = TV_application.getInstance().getPackageManager();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; in that case the method returns silently.
        Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
        if (intent == null) return;
        getContext().startActivity(intent);
    }

    /**
     * handleAction notifies this callback when the view is pressed before any data is bound; while
     * it is null, no notification is sent.
     */
    private NotInstalledCallback notInstalledCallback;

    @Override
    public boolean onEnter() {
        // The event below is reported in both branches, and returning true consumes the key.
        if (isNotInstalled) {
            launchApp("com.dalsaria.zhushou");
        } else {
            handleAction();
        }
        StatisticsReporter.getInstance().reportEvent("click_more_dangbeizhushou");
        return true;
    }
}
