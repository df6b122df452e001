/*
 * A focusable ad tile that, when activated, reports the ad click and offers the advertised app for
 * download or install. The ad's id and source come from setAdInfo, and the app details come from a
 * SeriesVideoAd.Extra stored as the view's tag. onEnter only acts when the app has a package name
 * and is not installed. In that case handleAppAction asks DownloadAppStatusUtils for the app's
 * state and then starts the download, resumes it, or checks the finished file and installs it. The
 * focus frame image is captured in onViewAdded and is switched on and off by the focus methods.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.crypto.Md5;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

import java.io.File;

public class SeriesItemAdView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {

    private ImageView focusImageView;
    private String    adId;
    private String    adSource;
    /**
     * Set on the first onEnter after setAdInfo, so each ad reports at most one click, however many
     * times it is entered.
     */
    private boolean   hasReported = false;
    private OnAppActionListener actionListener;

    public SeriesItemAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesItemAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this view as its own FocusCallback.
        setFocusCallback(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the child with this id becomes the focus frame; if no such child is ever added,
        // focusImageView stays null when the focus methods pass it on.
        if (child.getId() == R.id.view_series_video_item_focus_iv) {
            focusImageView = (ImageView) child;
        }
    }

    @Override
    public void initListeners() {
        FocusAnimator.startFocus(this);
        ImageBackgroundUtils.setImageRes(focusImageView, R.drawable.ic_series_video_item_focus);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.stopFocus(this);
        ImageBackgroundUtils.setImageRes(focusImageView, -1);
    }

    @Override
    public boolean onEnter() {
        // The click is reported before the tag is checked, so it counts even when there is no app
        // to act on.
        if (!hasReported) {
            hasReported = true;
            StatisticsApi.reportDetailAdClick(adId, 1, adSource);
        }

        // The tag must be a SeriesVideoAd.Extra or null; any other tag type throws
        // ClassCastException here.
        SeriesVideoAd.Extra extra = (SeriesVideoAd.Extra) getTag();
        if (null == extra || extra.getApp() == null) return false;
        String packageName = extra.getApp().getPackname();
        SeriesVideoAd.App app = extra.getApp();
        // Returns true only when a download or install action was started; an installed app, an
        // empty package name or a missing app all return false.
        if (!TextUtils.isEmpty(packageName) && !PackageUtil.isPackageInstalled(TV_application.getInstance(), packageName)) {
            handleAppAction(app);
            return true;
        }
        return false;
    }

    /**
     * 创建下载应用的实体类
     *
     * @param app app实体类
     * @return 最终的下载应用实体类
     */
    private DownloadEntry buildDownloadEntry(SeriesVideoAd.App app) {
        // Builds a fresh entry on every call from the app's fields, in the order the DownloadEntry
        // constructor takes them.
        return new DownloadEntry(
                app.getAppid(), app.getDownurl(), app.getApptitle(), app.getAppico(),
                app.getPackname(), app.getContent_length(), app.getMd5v(), app.getReurl(), app.getReurl2());
    }

    private void handleAppAction(final SeriesVideoAd.App app) {
        /**
         * 获取app安装状态
         */
        DownloadAppStatusUtils.EnumAppStatus appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(app.getPackname(), app.getAppid());
        // States not listed here fall through the switch and do nothing.
        switch (appStatus) {
            case AppStatus_downloadTask_idle:{ //安装包未下载
                // The listener hears the package name before the download is queued.
                if (actionListener != null) actionListener.onPackageAction(app.getPackname());
                ToastUtils.showToastIfAllowed("正在下载应用");
                //启动下载
                DownloadManager.getInstance(TV_application.getInstance()).add(buildDownloadEntry(app));
                // A second entry is built here only to read its id for the download report.
                StatisticsApi.reportMarketDownload(buildDownloadEntry(app).id, "12", null);
            }
            break;
            case AppStatus_downloadTask_pause:
                // If resume throws, the error is logged and the toast is skipped, because the
                // toast comes after resume.
                try {
                    if (actionListener != null) actionListener.onPackageAction(app.getPackname());
                    //重新开始下载
                    DownloadManager.getInstance(TV_application.getInstance()).resume(buildDownloadEntry(app));
                    ToastUtils.showToastIfAllowed("正在下载应用");
                } catch (Exception e) {
                    Log.e("SeriesItemAdView", "resume download failed", e);
                }
                break;
            case AppStatus_downloadTask_downloaded:
                //下载完成进行安装
                File downloaded = DownloadConfig.getConfig().getDownloadFile(app.getDownurl(), TV_application.getInstance());
                // The file counts as broken when its byte length differs from content_length, for
                // example 900 bytes against an expected 1000. It also counts as broken when an MD5
                // is given and does not match. The MD5 check is skipped when md5v is null.
                if (downloaded.length() != app.getContent_length() || (app.getMd5v() != null && !app.getMd5v().equals(Md5.fileMd5(downloaded)))) {
                    //文件损坏，删除文件重新下载
                    downloaded.delete();
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, app.getAppid());
                    // After the file and its entry are deleted, the recursive call expects
                    // getAppStatus to report the app as idle, so that a new download starts.
                    handleAppAction(app);
                    break;
                }
                ApkInstaller.install(downloaded, app.getPackname(), true);
                break;
        }
    }

    public void setAdInfo(String adId, String adSource) {
        this.adId = adId;
        this.adSource = adSource;
        // Clears the report flag so the newly set ad can report its own click.
        hasReported = false;
    }

    public void setOnAppActionListener(OnAppActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Notified with the package name just before a download starts or resumes, and not on install.
     */
    public interface OnAppActionListener {
        void onPackageAction(String packageName);
    }
}
