/*
 * Handles the OK-key action for one player item on a video detail screen and the download and
 * install of that item's player app. On OK it reports statistics first. It then opens the built-in
 * player when the item type is 0. Otherwise it downloads, MD5-checks and installs the player APK
 * when appStatus is 2, or opens the installed app or an episode picker when appStatus is 3. All
 * mutable state (installed flag, appStatus, cached DownloadEntry) lives in the shared
 * PlayerItemDetailDataVM. Download progress comes back through onDownloadStatusChanged, which
 * retries on error, verifies and installs on completion, and forwards each entry to the registered
 * DetailStatusListeners.
 */
package com.tv.wellavex.ui.video.detail.model;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.DigestUtils;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.c.PlayerVisitDao;
import com.tv.wellavex.ui.video.detail.listener.EpisodeSelectListener;
import com.tv.wellavex.ui.video.detail.dialog.EpisodeDialog;
import com.tv.wellavex.ui.video.detail.view.DetailPlayerView;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.utils.AppCacheUtils;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.VideoBroadcaster;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.stats.PackageDownloader;
import com.tv.wellavex.utils.stats.PlayTracker;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerItemDetailController {
    /**
     * Source of item data and the shared status read by the UI; dispatchKeyOk switches on its
     * appStatus.
     */
    private PlayerItemDetailDataVM viewModel;
    /**
     * Single optional callback; every use is null-checked, so with none set, openWellavexPlayer
     * only saves the visit record.
     */
    private PlayerActionListener statusListener;
    /**
     * A HashSet, so adding the same listener twice notifies it once; notification order is
     * unspecified.
     */
    private Set<DetailStatusListener> listeners = new HashSet<>();
    /**
     * Per-package visit counter, created in initDownloader; saveAppRecord writes nothing while it
     * is null.
     */
    private PlayerVisitDao cache;
    private Context context;
    private EpisodeSelectListener detailView;
    private DownloadManager downloadManager;
    /**
     * Passed through unchanged into the history broadcast sent by reportAppOpened.
     */
    private String from;

    public PlayerItemDetailController(@NonNull PlayerItemDetailDataVM viewModel, Context context, EpisodeSelectListener detailView, String from) {
        this.viewModel = viewModel;
        this.context = context;
        this.detailView = detailView;
        this.from = from;
        // Field initializers run before this body, so the listeners set already exists when
        // initInstallStatus iterates it; with both flags false that call only sets the installed
        // flag and appStatus.
        initDownloader(context);
    }

    public PlayerItemDetailDataVM getViewModel() {
        return viewModel;
    }

    public PlayerItemDetailEntity getPlayerItemDetail() {
        return viewModel.getModel();
    }

    /**
     * 初始化下载器
     */
    public void initDownloader(Context context) {
        cache = new PlayerVisitDao(context);
        downloadManager = DownloadManager.getInstance(TV_application.getInstance());
        initInstallStatus(false, false);
    }

    /**
     * 初始化播放器安装状态
     */
    public void initInstallStatus(boolean isKeyOk, boolean openDirectly) {
        // needsInstall is false for the self player whatever is installed, so such items are
        // always treated as installed.
        if (needsInstall()) {
            viewModel.setInstalled(false);
        } else {
            viewModel.setInstalled(true);
            // isKeyOk counts a visit for the package; openDirectly additionally launches the app.
            if (isKeyOk) {
                recordDownloadCount();
                if (openDirectly) {
                    try {
                        // A jump config route takes priority; without one the app is launched by
                        // package name with the item's uuid, aid, title and image.
                        RouterInfo routerInfo = getPlayerItemDetail().getJumpConfig();
                        if (routerInfo != null) {
                            RouterHelper.routeTo(context, routerInfo);
                            StatisticsReporter.getInstance().reportEvent(StatisticsReporter.appNames.getString(routerInfo.getPackageName()));
                            PlayTracker.playVideo(getViewModel().getAid(), getPlayerItemDetail().getTitle(), getPlayerItemDetail().getType());
                        } else {
                            AppLauncher.jumpToThirdApp(context, getPlayerItemDetail().getInfo().getPackname(), getPlayerItemDetail().getUuid(), getViewModel().getAid(), getPlayerItemDetail().getTitle(), getViewModel().getImg(), true, getPlayerItemDetail().getType());
                        }
                        reportAppOpened();
                    } catch (Exception e) {
                        Log.e(PlayerItemDetailController.class.getSimpleName(), "initInstallStatus", e);
                    }
                }
            }
        }
        // needsInstall is checked again here: appStatus 2 means the player must be installed or
        // upgraded, 3 means it can be opened.
        try {
            if (needsInstall()) {
                viewModel.setAppStatus(2);
            } else {
                viewModel.setAppStatus(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are notified only after both the installed flag and appStatus are updated.
        for (DetailStatusListener listener : listeners) {
            listener.onStatusRefresh();
        }
    }

    public int getAppStatus() {
        return viewModel.getAppStatus();
    }

    public boolean isInstalled() {
        return viewModel.isInstalled();
    }

    /**
     * 确认键事件处理
     */
    public void onKeyOk() {
        // Passing false means items with episodes open the episode dialog rather than jumping
        // straight to one.
        onKeyOkWithDefault(false);
    }

    /**
     * 确认键事件处理
     */
    public void onKeyOkWithDefault(boolean openAfterDownload) {
        DetailEpisodeEntity detailEpisodeEntity = null;
        // Defaults to the first episode of the first episode page; with no pages the episode stays
        // null.
        if (getPlayerItemDetail().getEpisode() != null && !getPlayerItemDetail().getEpisode().isEmpty()) {
            DetailEpisodePageEntity detailEpisodePageEntity = getPlayerItemDetail().getEpisode().get(0);
            List<DetailEpisodeEntity> detailEpisodeEntities = detailEpisodePageEntity.getItems();
            detailEpisodeEntity = detailEpisodeEntities.get(0);

        }
        dispatchKeyOk(openAfterDownload, detailEpisodeEntity);
    }

    public void dispatchKeyOk(boolean openAfterDownload, DetailEpisodeEntity episode) {
        // A non-empty tj_pgid marks the item as reached from a recommendation, which picks the
        // click report over the view report.
        if (!TextUtils.isEmpty(getViewModel().getTj_pgid())) {
            StatisticsApi.reportRecommendClick("upRecommendMovie", SpUtil.getString(SpUtil.SpKey.USER_ID, ""),
                    getViewModel().getAid(), "2", getViewModel().getTj_pgid(), getViewModel().getCid());
        } else {
            StatisticsApi.reportRecommendView("upUnRecommendMovie", SpUtil.getString(SpUtil.SpKey.USER_ID, ""),
                    getViewModel().getAid(), "2", getViewModel().getCid());
        }
        // Hit category: 2 for VIP, 3 for prevue, 1 otherwise; VIP wins when both flags are set.
        StatisticsApi.reportPageHit(getViewModel().getAid(), getViewModel().getCid(),
                getPlayerItemDetail().getTitle(), "", getPlayerItemDetail().getType(),
                isVip() ? 2 : (isPrevue() ? 3 : 1), viewModel.getPosition(), viewModel.getTotal());
        // Type 0 uses the built-in player and skips the install status entirely.
        if (getPlayerItemDetail().getType() == 0) {
            openWellavexPlayer();
        } else {
            int appStatus = viewModel.getAppStatus();
            // Any appStatus other than 2 or 3 does nothing here.
            switch (appStatus) {
                case 2:
                    handleDownloadStatus(openAfterDownload, episode);
                    break;
                case 3:
                    baseKeyOk(openAfterDownload, episode);
                    break;
            }
        }
    }

    /**
     * Counts a visit every time, then either handles episodes or launches the app directly.
     */
    private void baseKeyOk(boolean openAfterDownload, DetailEpisodeEntity episode) {
        recordDownloadCount();
        if (getPlayerItemDetail().getEpisode() != null && !getPlayerItemDetail().getEpisode().isEmpty()) {
            if (detailView != null) {
                // With openAfterDownload the given episode goes straight to the view; otherwise
                // the user picks one in a dialog.
                if (openAfterDownload) {
                    detailView.onEpisodeSelected(episode, getViewModel());
                    reportAppOpened();
                } else {
                    EpisodeDialog dialog = new EpisodeDialog(context, R.style.BaseDialog, getPlayerItemDetail().getEpisode());
                    // Dialog clicks go through playEpisode to the same detailView callback.
                    dialog.setEpisodeClickListener(this::playEpisode);
                    dialog.show();
                }
            }
        } else {
            // Items without episodes open the third-party app directly, with the same route-first,
            // package-fallback order as initInstallStatus.
            try {
                ToastUtils.showToastIfAllowed("正在打开播放器");
                RouterInfo routerInfo = getPlayerItemDetail().getJumpConfig();
                if (routerInfo != null) {
                    RouterHelper.routeTo(context, routerInfo);
                    String packageName = routerInfo.getPackageName();
                    StatisticsApi.noOp(getPlayerItemDetail().getTitle(), getPlayerItemDetail().getInfo().getPackname());
                    StatisticsReporter.getInstance().reportEvent(StatisticsReporter.appNames.getString(packageName));
                    PlayTracker.playVideo(getViewModel().getAid(), getPlayerItemDetail().getTitle(), getPlayerItemDetail().getType());
                } else {
                    AppLauncher.jumpToThirdApp(context, getPlayerItemDetail().getInfo().getPackname(),
                            getPlayerItemDetail().getUuid(), getViewModel().getAid(),
                            getPlayerItemDetail().getTitle(), getViewModel().getImg(), true, getPlayerItemDetail().getType());
                }
                reportAppOpened();
            } catch (Exception e) {
                Log.e(DetailPlayerView.class.getSimpleName(), "baseKeyOk", e);
            }
        }

    }

    private void playEpisode(DetailEpisodeEntity detailEpisodeEntity) {
        detailView.onEpisodeSelected(detailEpisodeEntity, viewModel);
    }

    /**
     * Sends nothing unless the channel enables launcher broadcasts. apptype is parsed with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException to the caller.
     */
    private void reportAppOpened() {
        if (!ChannelUtils.isLauncherBroadcastEnabled()) {
            return;
        }
        VideoBroadcaster.sendHistoryBroadcast(context, getViewModel().getAid(), from, getViewModel().getImg(),
                Integer.parseInt(getPlayerItemDetail().getInfo().getApptype()));
    }

    /**
     * Tells statusListener which package is about to download, then picks an action from the
     * download state looked up by package name and app id.
     */
    private void handleDownloadStatus(boolean openAfterDownload, DetailEpisodeEntity episode) {
        if (statusListener != null) {
            statusListener.onDownloadPrepare(getPlayerItemDetail().getInfo().getPackname());
        }
        DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().
                getAppStatus(getPlayerItemDetail().getInfo().getPackname(), getPlayerItemDetail().getInfo().getAppid());
        switch (status) {
            case AppStatus_downloadTask_pause:
                try {
                    if (openAfterDownload) {
                        ToastUtils.showToastIfAllowed(NetworkChecker.isNetworkConnected()
                                ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                    }
                    // Resumes with the entry cached by buildDownloadEntry, so the manager sees the
                    // same entry object that was first added.
                    downloadManager.resume(buildDownloadEntry());
                } catch (Exception e) {
                    Log.e(PlayerItemDetailController.class.getSimpleName(), "handleDownloadStatus", e);
                    ToastUtils.showToastIfAllowed("下载失败，请稍后重试");
                }
                break;
            case AppStatus_downloadTask_idle:
                // The progress toast appears only when openAfterDownload is set; its text depends
                // on network connectivity, but the add happens either way.
                if (openAfterDownload) {
                    ToastUtils.showToastIfAllowed(NetworkChecker.isNetworkConnected()
                            ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                }
                downloadManager.add(buildDownloadEntry());
                PackageDownloader.launchDownload(context, getPlayerItemDetail().getInfo().getPackname());
                break;
            case AppStatus_downloadTask_downloaded:
                // The expected md5v is compared with the file's MD5; only a match installs the
                // APK.
                File file = DownloadConfig.getConfig().getDownloadFile(getPlayerItemDetail().getInfo().getDownurl(), context);
                try {
                    String md5 = DigestUtils.fileMd5(file);
                    if (getPlayerItemDetail().getInfo().getMd5v().equals(md5)) {
                        ApkInstaller.install(file, getPlayerItemDetail().getInfo().getPackname(), true);
                    } else {
                        // On mismatch the file and download entry are removed, appStatus is set
                        // back to 2, and dispatchKeyOk runs again so handleDownloadStatus reads
                        // the status anew.
                        if (file.exists()) {
                            file.delete();
                        }
                        DownloadManager.getInstance(TV_application.getInstance())
                                .deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                        viewModel.setAppStatus(2);
                        ToastUtils.logMessage("安装文件有误，尝试重新下载");
                        dispatchKeyOk(openAfterDownload, episode);
                    }
                } catch (Exception e) {
                    //文件错误,删除文件
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    DownloadManager.getInstance(TV_application.getInstance())
                            .deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                    viewModel.setAppStatus(2);
                    ToastUtils.logMessage("安装文件有误，尝试重新下载");
                    dispatchKeyOk(openAfterDownload, episode);
                }
                break;
        }
    }

    /**
     * No info means no record, so no visit is counted.
     */
    private void recordDownloadCount() {
        PlayerItemInfoDetailEntity info = getPlayerItemDetail().getInfo();
        if (info != null) {
            saveAppRecord(info);
        }
    }

    /**
     * 将处理后的app信息保存起来
     */
    private void saveAppRecord(@NonNull PlayerItemInfoDetailEntity playerInfo) {
        // A known package has its count raised by one (for example 4 becomes 5); a new one is
        // inserted with count 1 and its app details.
        if (cache != null) {
            boolean isExists = cache.hasRecord(playerInfo.getPackname());
            if (isExists) {//存在则更新
                long playerVisit = cache.getPlayerVisit(playerInfo.getPackname()) + 1;
                cache.updatePlayerVisit(playerInfo.getPackname(), playerVisit);
            } else {//不存在直接插入
                cache.insertRecord(playerInfo.getPackname(), playerInfo.getApptitle(), playerInfo.getAppid(),
                        playerInfo.getAppcode(), playerInfo.getApptype(), playerInfo.getMd5v(),
                        playerInfo.getBanben(), playerInfo.getAppico(), playerInfo.getDownurl(),
                        1L);
            }
        }
    }

    public boolean isVip() {
        return getViewModel().isVip();
    }

    public boolean isPrevue() {
        return getViewModel().isPrevue();
    }

    public boolean isShow() {
        return getViewModel().isShow();
    }

    /**
     * True only for items that are not the self player and whose package AppInfoUtils reports as
     * needing an upgrade.
     */
    public boolean needsInstall() {
        return (!isSelfPlayer() && AppInfoUtils.needsUpgrade(context, getPlayerItemDetail().getInfo().getPackname()));
    }

    private boolean isSelfPlayer() {
        return getViewModel().isSelfPlayer();
    }

    /**
     * Built once and cached in the view model, so add and resume share one entry; info changes
     * after the first call are not reflected.
     */
    public DownloadEntry buildDownloadEntry() {
        if (getViewModel().getDownloadEntry() == null) {
            getViewModel().setDownloadEntry(new DownloadEntry(
                    getPlayerItemDetail().getInfo().getAppid(),
                    getPlayerItemDetail().getInfo().getDownurl(),
                    getPlayerItemDetail().getTitle(),
                    getPlayerItemDetail().getInfo().getAppico(),
                    getPlayerItemDetail().getInfo().getPackname(),
                    getPlayerItemDetail().getInfo().getContent_length(),
                    getPlayerItemDetail().getInfo().getMd5v(),
                    getPlayerItemDetail().getInfo().getReurl(),
                    getPlayerItemDetail().getInfo().getReurl2()));
        }
        return getViewModel().getDownloadEntry();
    }

    /**
     * Records a visit under the app's own package name with fixed detail values; the launch, stats
     * and broadcast happen only when statusListener is set.
     */
    public void openWellavexPlayer() {
        saveAppRecord(new PlayerItemInfoDetailEntity(AppCacheUtils.packageName, "快搜播放器", "999",
                "0", "0", "0", "0", "0", ""));
        if (statusListener != null) {
            statusListener.onPlayerSelected();
            StatisticsReporter.getInstance().reportEvent("APP_wellavex");
            PlayTracker.playVideo(getViewModel().getAid(), getPlayerItemDetail().getTitle(),
                    getPlayerItemDetail().getType());
            reportAppOpened();
        }
    }

    /**
     * On error the entry is deleted and the cached entry is added again to restart the download.
     * On completed, verification and install wait 500 ms. Every entry, including error and
     * completed ones, is then passed to all listeners.
     */
    public void onDownloadStatusChanged(Context context, DownloadEntry entry) {
        switch (entry.status) {
            case error:
                DownloadManager.getInstance(context).deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
                DownloadManager.getInstance(context).add(buildDownloadEntry());
                break;
            case completed:
                // new Handler() binds to the calling thread's Looper, so this method must be
                // called on a thread that has one.
                new Handler().postDelayed(() -> {
                    if (verifyDownloadedFile(entry, context)) {
                        installDownloadedFile(entry, context);
                    }
                }, 500L);
                break;
        }
        for (DetailStatusListener listener : listeners) {
            listener.onDownloadChanged(entry);
        }
    }

    /**
     * Returns true only on an MD5 match; a hashing exception counts as a mismatch. On mismatch it
     * deletes the file and entry and sets appStatus 2. A null file returns false without that
     * cleanup.
     */
    private boolean verifyDownloadedFile(DownloadEntry entry, Context context) {
        File file = DownloadConfig.getConfig().getDownloadFile(entry.url, context);
        if (file == null) return false;
        try {
            if (getPlayerItemDetail().getInfo().getMd5v().equals(DigestUtils.fileMd5(file))) {
                return true;
            }
        } catch (Exception ignored) {
        }
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.getInstance(context).deleteDownloadEntry(true, getPlayerItemDetail().getInfo().getAppid());
        viewModel.setAppStatus(2);
        ToastUtils.logMessage("安装文件有误，尝试重新下载");
        return false;
    }

    /**
     * Static and driven only by entry fields; the download is reported only when the entry id is
     * non-empty, with trytimes sent as a string.
     */
    private static void installDownloadedFile(DownloadEntry entry, Context context) {
        if (!TextUtils.isEmpty(entry.id)) {
            StatisticsApi.reportDownload(entry.id, entry.name, entry.packName, "", entry.trytimes + "", "DetailActivity");
        }
        File file = DownloadConfig.getConfig().getDownloadFile(entry.url, context);
        if (file == null) return;
        ApkInstaller.install(file, entry.packName, true);
    }

    /**
     * Broadcasts a text message to every registered listener.
     */
    public void notifyMessage(String msg) {
        for (DetailStatusListener listener : listeners) {
            listener.onMessage(msg);
        }
    }

    /**
     * Replaces any previous listener; passing null disables the callbacks.
     */
    public void setStatusListener(PlayerActionListener statusListener) {
        this.statusListener = statusListener;
    }

    public void addListener(DetailStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DetailStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Single-owner callbacks: onDownloadPrepare before a download action, onPlayerSelected when
     * the built-in player is chosen.
     */
    public interface PlayerActionListener {

        void onDownloadPrepare(String packageName);

        void onPlayerSelected();
    }

    /**
     * Multi-listener callbacks for download entry updates, messages and appStatus refreshes.
     */
    public interface DetailStatusListener {

        void onDownloadChanged(DownloadEntry entry);

        void onMessage(String msg);

        void onStatusRefresh();
    }
}
