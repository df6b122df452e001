/*
 * Shows a TV dialog that recommends an app beside a preview video, with one button that downloads,
 * installs or opens that app. onCreate builds the views, creates a ProgressWatcher to draw
 * download progress, registers the dialog for package-change events and subscribes to main
 * activity pause/resume events that pause or resume the video. A click picks its action from the
 * app's download status: resume a paused download, start a new one, check and install a finished
 * file, or launch the installed app. When the package later appears as added, replaced or changed,
 * the app is launched and the dialog closes; back cancels and deletes any download entry this
 * dialog created.
 */
package com.tv.wellavex.common.dialog.download.withvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.util.DigestUtils;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.common.dialog.download.withvideo.event.MainActivityPauseOrResumeEvent;
import com.tv.wellavex.common.dialog.download.withvideo.view.AppCommendVideoView;
import com.tv.wellavex.common.dialog.download.withvideo.view.ClipMaskView;
import com.tv.wellavex.receiver.observer.PackageObservable;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.stats.PackageDownloader;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.ToastUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class AppCommendDialog extends BaseDialog implements View.OnClickListener,View.OnKeyListener, Observer {

    /**
     * Set on the first click that needs a download, so the "download_tuijian" event and
     * PackageDownloader.launchDownload run at most once per dialog, even when onClick calls itself
     * again.
     */
    private boolean reported;
    private HomeItemEntity item;
    /**
     * Built lazily by getDownloadEntry and null until then; update and onBackPressed use null to
     * mean no download was started here.
     */
    private DownloadEntry downloadEntry;
    private AppCommendVideoView videoView;
    private DownloadManager downloadManager;
    /**
     * Created in onCreate and added to the DownloadManager only when a download starts or resumes;
     * dismiss and the resume failure path remove it again.
     */
    private ProgressWatcher progressWatcher;
    /**
     * Kept so onStop can hand the same Flowable back to EventBus.remove.
     */
    private Flowable<MainActivityPauseOrResumeEvent> subscription;
    private ProgressBar progressBar;

    public AppCommendDialog(@NonNull Context context, HomeItemEntity item){
        super(context);
        this.item=item;

        //设置背景效果
        setShadowEnabled(true).setBlurEnabled(true);
    }


    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        addLayout(R.layout.dialog_app_commend);
        initViews();
        // Must follow initViews, which assigns progressBar; built earlier, the watcher's weak
        // reference would hold null and every progress update would be dropped.
        progressWatcher = new ProgressWatcher(progressBar);
        // Paired with deleteObserver in dismiss; until then update receives every package
        // broadcast.
        PackageObservable.getInstance().addObserver(this);

        subscription = EventBus.getInstance().observe(MainActivityPauseOrResumeEvent.class);
        subscription.subscribe(this::onPauseOrResume);

    }

    /**
     * Resume restarts playback through the player delegate, while pause goes straight to the view;
     * the null check covers events that arrive when no video view is set.
     */
    private void onPauseOrResume(MainActivityPauseOrResumeEvent event) throws Exception {
        if (videoView != null) {
            if (event.isResume()) {
                videoView.getPlayerDelegate().onPlay();
            } else {
                videoView.pause();
            }
        }
    }


    private void initViews() {
        videoView = findViewById(R.id.dialog_app_commend_video_view);

        View downLayout = findViewById(R.id.dialog_app_commend_down_rl);
        ImageView appIcon = findViewById(R.id.dialog_app_commend_app_icon);

        TextView appTitle = findViewById(R.id.dialog_app_commend_app_title);
        TextView appIntro = findViewById(R.id.dialog_app_commend_app_intro);

        progressBar = findViewById(R.id.dialog_app_commend_down_progress);
        downLayout.setOnKeyListener(this);
        downLayout.setOnClickListener(this);

        if (HqPlayerConfig.getInstance().isMaskRequired()) {
            // Deferred by 200 ms because addVideoMask reads the video view's on-screen rect, which
            // is read then rather than while the dialog is still being built.
            videoView.postDelayed(this::addVideoMask, 200);
        }
        // When no upgrade is needed the button is relabelled "open app"; onClick makes the same
        // check to launch instead of download.
        if (!AppInfoUtils.needsUpgrade(getContext(), item.getApp().getPackname())) {
            ((TextView) findViewById(R.id.dialog_app_commend_down_text)).setText("打开应用");
            findViewById(R.id.dialog_app_commend_down_icon).setBackgroundResource(R.drawable.icon_app_commend_open_app);
        }
        // Releases the player whenever the dialog closes, whichever path dismissed it.
        setOnDismissListener(di -> this.onDismiss(di));

        ScreenAdapter.scaleViewTree((View) videoView.getParent());

        appTitle.setText(item.getTitle());
        appIntro.setText(item.getDesc());
        ImageLoader.loadImage(item.getApp().getIcon(), appIcon);

    }



    /**
     * Inserts a ClipMaskView just after each AppCommendVideoView child so the mask draws above the
     * video. With children [video, text], the mask goes in at index 1; the loop then visits the
     * mask and the text, so the new view is never matched again.
     */
    private void addVideoMask() {
        Rect rect = new Rect();
        videoView.getGlobalVisibleRect(rect);

        ViewGroup parent = (ViewGroup) videoView.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof AppCommendVideoView)
                parent.addView(new ClipMaskView(getContext(), rect), i + 1);
        }
    }


    private void onDismiss(DialogInterface di) {
        videoView.release();
    }


    /**
     * The link is signed with the current time in both time arguments before playing; the progress
     * bar is also made visible here.
     */
    public void startPlayback() {
        if(progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
        String url = ApiClient.signUrlWithTime(System.currentTimeMillis(), System.currentTimeMillis(),item.getExtra().getLink());
        videoView.play(url);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the subscription made in onCreate so events stop reaching this dialog once it is
        // stopped.
        EventBus.getInstance().remove(MainActivityPauseOrResumeEvent.class, subscription);
    }

    /**
     * Built from the item's app data once and reused, so resume, add, pause, cancel and delete all
     * act on the same entry. Integer.parseInt throws if the content length is not a plain integer.
     */
    public DownloadEntry getDownloadEntry() {
        if (downloadEntry == null) {
            downloadEntry = new DownloadEntry(
                    item.getApp().getAppid(),
                    item.getApp().getDownurl(),
                    item.getApp().getApptitle(),
                    item.getApp().getIcon(),
                    item.getApp().getPackname(),
                    Integer.parseInt(item.getApp().getContent_length()),
                    item.getApp().getMd5v(),
                    item.getApp().getReurl(),
                    item.getApp().getReurl2());
        }

        return downloadEntry;
    }


    @Override
    public void onClick(View v) {
        // Fetched on first click; the other branches call DownloadManager.getInstance directly.
        if (downloadManager == null)
            downloadManager = DownloadManager.getInstance(TV_application.getInstance());

        if (AppInfoUtils.needsUpgrade(getContext(), item.getApp().getPackname())) {
            if (!reported) {
                StatisticsReporter.getInstance().reportEvent("download_tuijian");
                PackageDownloader.launchDownload(getContext(), item.getApp().getPackname());
                reported = true;
            }
            // Without a network nothing starts and a "no network" toast is shown instead.
            if (NetworkChecker.isNetworkConnected()) {
                DownloadAppStatusUtils.EnumAppStatus appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(item.getApp().getPackname(), item.getApp().getAppid());
                switch (appStatus) {
                    // Resume path: on any exception the watcher is removed again and the bar
                    // hidden, leaving the state as before the click.
                    case AppStatus_downloadTask_pause://未下载完
                        try {
                            progressBar.setVisibility(View.VISIBLE);
                            DownloadManager.getInstance(TV_application.getInstance()).addObserver(progressWatcher);
                            downloadManager.resume(getDownloadEntry());
                        } catch (Exception e) {
                            DownloadManager.getInstance(TV_application.getInstance()).removeObserver(progressWatcher);
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showToastIfAllowed("下载失败，请重试");
                        }
                        break;
                    case AppStatus_downloadTask_idle://开始下载
                        // The watcher is attached before add so progress changes from the very
                        // start of the download reach the bar.
                        DownloadManager.getInstance(TV_application.getInstance()).addObserver(progressWatcher);
                        progressBar.setVisibility(View.VISIBLE);
                        downloadManager.add(getDownloadEntry());
                        //下载量统计
                        StatisticsApi.reportMarketDownload(item.getApp().getAppid(), "12", null);
                        break;
                    // A finished file is installed only if its MD5 equals the item's md5v.
                    // Otherwise the file and entry are deleted and onClick runs again, so the
                    // status is read afresh after the deletion; reported is already true, so no
                    // second report is sent.
                    case AppStatus_downloadTask_downloaded:
                        File file = DownloadConfig.getConfig().getDownloadFile(item.getApp().getDownurl(), getContext());
                        try {
                            if (DigestUtils.fileMd5(file).equals(item.getApp().getMd5v())) {
                                ApkInstaller.install(file, item.getApp().getPackname(), true);
                            } else {
                                if (file.exists()) {
                                    file.delete();
                                }
                                DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, item.getApp().getAppid());
                                ToastUtils.logMessage("安装文件有误，尝试重新下载");
                                onClick(v);
                            }
                        } catch (Exception e) {
                            // An exception while hashing or installing is treated like a mismatch:
                            // the file and entry are removed and the click is retried.
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                            DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, item.getApp().getAppid());
                            ToastUtils.logMessage("安装文件有误，尝试重新下载");
                            onClick(v);
                        }
                        break;
                }
            } else {
                ToastUtils.showStringRes(R.string.no_net_msg);//网络未连接
                return;
            }
        } else {
            // App is installed and current: launch it, report the recommendation and close the
            // dialog.
            AppLauncher.reportAndLaunchApp(TV_application.getInstance(), item.getApp().getPackname(),item.getApp().getApptitle());
            PackageDownloader.reportAppRecommend(item.getApp().getPackname());
            dismiss();
        }
    }


    /**
     * Acts only for PackageObservable events carrying a PackageModel whose package equals the
     * download entry's, and only after a download entry exists; added, replaced or changed all
     * mean the app is now usable, so it is launched and the dialog closed.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof PackageObservable && o != null && downloadEntry != null) {
            PackageModel model = (PackageModel) o;
            if (StringUtils.isEqual(downloadEntry.packName, model.getPackageName())) {
                switch (model.getAction()) {
                    case Intent.ACTION_PACKAGE_ADDED:
                    case Intent.ACTION_PACKAGE_REPLACED:
                    case Intent.ACTION_PACKAGE_CHANGED:
                        AppLauncher.launchPackage(TV_application.getInstance(), model.getPackageName());
                        dismiss();
                        break;
                }
            }
        }
    }



    /**
     * Stops the download (pause, then cancel), detaches the watcher and deletes the entry from
     * both the manager and the DAO, then clears downloadEntry so later package events are ignored.
     */
    @Override
    public void onBackPressed() {
        if (downloadEntry != null) {
            DownloadManager.getInstance(TV_application.getInstance()).pause(downloadEntry);
            DownloadManager.getInstance(TV_application.getInstance()).cancel(downloadEntry);
            DownloadManager.getInstance(TV_application.getInstance()).removeObserver(progressWatcher);
            DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
            DownloadDao.getInstance(TV_application.getInstance()).delete(downloadEntry);
            downloadEntry = null;
        }
        dismiss();
    }

    /**
     * Every exit path goes through here; it unregisters from PackageObservable and the
     * DownloadManager so neither calls into a closed dialog, and pauses CarpoManager installs.
     */
    @Override
    public void dismiss() {
        PackageObservable.getInstance().deleteObserver(this);
        if (progressWatcher != null) {
            DownloadManager.getInstance(TV_application.getInstance()).removeObserver(progressWatcher);
        }
        CarpoManager.getInstance().pauseInstall();
        super.dismiss();
    }

    /**
     * Left and right on key down seek backward or forward while the video is playing, paused or
     * seeking; in any other state they start playback. Other keys return false, so the center key
     * falls through to the button's click.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)||videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)||videoView.isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)){
                        videoView.rewind();
                    }else {
                        startPlayback();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)||videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)||videoView.isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)){
                        videoView.fastForward();
                    }else{
                        startPlayback();
                    }
                    return true;

            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing left or right ends a seek begun on key down, but only in the same three
            // player states.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED) || videoView.isInState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                        videoView.finishSeek();
                    }
                    return true;
            }
        }
        return false;
    }


    /**
     * 下载进度Watcher
     */
    private class ProgressWatcher extends EntryObserver {

        /**
         * Weak, since the watcher is registered with the DownloadManager singleton and must not
         * keep the bar alive after the dialog is gone.
         */
        private WeakReference<ProgressBar> barRef;

        ProgressWatcher(ProgressBar bar) {
            this.barRef = new WeakReference<>(bar);
        }

        /**
         * Updates the bar from each status change; a cleared reference or null entry is ignored.
         */
        @Override
        public void onEntryChanged(DownloadEntry downloadEntry) {
            ProgressBar bar = barRef.get();
            if (bar == null || downloadEntry == null) return;
            switch (downloadEntry.status) {
                case downloading: // 下载中状态
                    // Float division then percent: 2,500,000 of 10,000,000 bytes gives 0.25 × 100
                    // = 25. A zero total with zero current gives NaN, which casts to 0.
                    bar.setProgress((int) ((float) (downloadEntry.currentLength) / (downloadEntry.totalLength) * 100));
                    break;
                case completed: // 下载完成状态
                    bar.setProgress(100);
                    File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, TV_application.getInstance());
                    // No file to check means nothing is installed and the bar stays at 100.
                    if (file == null)
                        return;

                    boolean md5Matches;
                    try {
                        // A hashing failure counts as a mismatch, so a corrupt or unreadable file
                        // is deleted like a wrong one.
                        md5Matches = DigestUtils.fileMd5(file).equals(item.getApp().getMd5v());
                    } catch (Exception e) {
                        md5Matches = false;
                    }
                    // On mismatch the file and entry are deleted and the bar reset to 0; no new
                    // download starts until the user clicks again.
                    if (!md5Matches) {
                        if (file.exists()) {
                            file.delete();
                        }
                        DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                        ToastUtils.logMessage("安装文件有误，尝试重新下载");
                        bar.setProgress(0);
                        return;
                    }

                    // 如果下载数据未被清空，则发送统计下载量请求
                    if (!TextUtils.isEmpty(downloadEntry.id)) {
                        // 上报下载完成统计
                        StatisticsApi.reportDownload(downloadEntry.id, downloadEntry.name, downloadEntry.packName, "", downloadEntry.trytimes+"","AppCommendDialog");
                    }

                    // Only a file whose MD5 matched the item's md5v is installed.
                    ApkInstaller.install(file, downloadEntry.packName, true);

                    break;
                // On error the entry is deleted and the bar reset to 0; the bar stays visible and
                // the next click sees the status afresh.
                case error: // 下载错误状态
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                    bar.setProgress(0);
                    break;
            }
        }
    }

}
