package com.tv.wellavex.common.dialog.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.xlog.XLog;
import com.bridelor.downloader.DownloadConfig2;
import com.bridelor.downloader.DownloadManager2;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.receiver.observer.PackageObservable;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.tv.wellavex.utils.stats.PackageDownloader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 通用应用下载对话框
 */

public class DownloadAppDialog extends BaseDialog implements View.OnClickListener, Observer {

    private static final String TAG = "a";
    private DownLoadSeekBarView seekBarView;
    private ImageView iconView;
    private TextView hintView, messageView;
    private String message;
    private DownloadWatcher downloadWatcher;
    private LinearLayout confirmLayout;
    private boolean clicked;
    private RouterInfo routerInfo;
    private DownloadEntry entry;
    private OnInstalledListener listener;

    private String extraInfo, targetPackage;

    private int extraType;

    public interface OnInstalledListener {
        void onInstalled(String packageName);
    }

    public DownloadAppDialog(@NonNull Context context, DownloadEntry entry, String message,
                             String extraInfo, String targetPackage, int extraType,
                             OnInstalledListener listener) {
        super(context);
        this.entry = entry;
        this.message = message;
        this.extraInfo = extraInfo;
        this.extraType = extraType;
        this.targetPackage = targetPackage;
        this.listener = listener;
        setupDialog();
    }

    public DownloadAppDialog(@NonNull Context context, DownloadEntry entry, String message, RouterInfo routerInfo) {
        this(context, entry, message, routerInfo, null);
    }

    public DownloadAppDialog(@NonNull Context context, DownloadEntry entry, String message, RouterInfo routerInfo, OnInstalledListener listener) {
        super(context);
        this.entry = entry;
        this.message = message;
        this.listener = listener;
        this.routerInfo = routerInfo;
        setupDialog();
    }

    public DownloadAppDialog(Context context, DownloadEntry entry, String message) {
        this(context, entry, message, null, null, 0, null);
    }

    private void setupDialog() {
        setBlurEnabled(true).setShadowEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.dialog_cinema_download_app);
        seekBarView = findViewById(R.id.dsv_download_progress);
        iconView = findViewById(R.id.dialog_download_ic);
        hintView = findViewById(R.id.dialog_download_hint_tv);
        messageView = findViewById(R.id.dialog_download_message_tv);
        confirmLayout = findViewById(R.id.dialog_download_confirm_ll);
        ImageView confirmIconView = findViewById(R.id.dialog_download_confirm_iv);
        TextView confirmTextView = findViewById(R.id.dialog_download_confirm_tv);
        confirmLayout.setOnClickListener(this);

        ScreenAdapter.setScaledMargins(seekBarView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40);
        ScreenAdapter.setScaledSize(iconView, 180, 180);
        ScreenAdapter.setScaledTextSize(hintView, 30.0F);
        ScreenAdapter.setScaledTextSize(messageView, 36.0F);
        ScreenAdapter.setScaledMargins(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0, 20);
        ScreenAdapter.setScaledMargins(confirmLayout, 300, 128, 0, 40);
        ScreenAdapter.setScaledSize(confirmIconView, 50, 40);
        ScreenAdapter.setScaledMargins(confirmTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 20, 0);
        ScreenAdapter.setScaledTextSize(confirmTextView, 30.0F);
        downloadWatcher = new DownloadWatcher(this);
        PackageObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImageLoader.loadDefault(entry.icon, iconView);
        messageView.setText(message);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                getFadeInAnimation();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                cancelDownload();
                dismiss();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        getFadeInAnimation();
    }

    public void getFadeInAnimation() {
        if (!clicked) {
            StatisticsReporter.getInstance().reportEvent("download_tuijian");
            PackageDownloader.launchDownload(getContext(), entry.packName);
            startDownload();
        }
        clicked = true;
        confirmLayout.setVisibility(View.GONE);
        seekBarView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
    }

    private void startDownload() {
        XLog.debug(TAG, "--------------->startDownload : " + entry.packName);
        setProgress(0);
        DownloadManager2.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
        DownloadManager2.getInstance(TV_application.getInstance()).add(entry);
        StatisticsApi.reportMarketDownload(entry.id, "12", null);
    }


    private void cancelDownload() {
        if (entry != null) {
            XLog.debug(TAG, "--------------->cancelDownTask");
            DownloadManager2.getInstance(TV_application.getInstance()).pause(entry);
            DownloadManager2.getInstance(TV_application.getInstance()).cancel(entry);
            DownloadManager2.getInstance(TV_application.getInstance()).removeObserver(downloadWatcher);
            DownloadManager2.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, entry.id);
            DownloadDao.getInstance(TV_application.getInstance()).delete(entry);
            entry = null;
        }
    }

    @Override
    public void dismiss() {
        PackageObservable.getInstance().deleteObserver(this);
        CarpoManager.getInstance().pauseInstall();
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void setProgress(int percent) {
        if (seekBarView != null) {
            seekBarView.setProgress(percent);
        }
    }

    public DownLoadSeekBarView getSeekBarView() {
        return seekBarView;
    }

    private void showInstallingHint() {
        hintView.setText("下载完成，正在安装...");
    }

    private class DownloadWatcher extends EntryObserver {
        private WeakReference<DownloadAppDialog> dialogRef;

        DownloadWatcher(DownloadAppDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onEntryChanged(DownloadEntry updateEntry) {
            DownloadAppDialog appDialog = dialogRef.get();
            if (appDialog == null) {
                return;
            }

            if (updateEntry == null) {
                return;
            }

            // Once this dialog's download has ended, the watcher leaves the manager; a dismissed
            // dialog still installs a download that ends later.
            if ((updateEntry.status == DownloadStatus.completed || updateEntry.status == DownloadStatus.error)
                    && appDialog.entry != null && TextUtils.equals(appDialog.entry.id, updateEntry.id)) {
                DownloadManager2.getInstance(TV_application.getInstance()).removeObserver(this);
            }
            DownLoadSeekBarView downloadView = appDialog.getSeekBarView();
            switch (updateEntry.status) {
                case completed:
                    XLog.debug(TAG, "--------------->download_completed : " + updateEntry.packName);
                    downloadView.setProgress(100);
                    File file = DownloadConfig2.getConfig().getDownloadFile(updateEntry.url, TV_application.getInstance());
                    if (file == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(updateEntry.id)) {
                        StatisticsApi.reportDownload(updateEntry.id, updateEntry.name, updateEntry.packName, "", "" + updateEntry.trytimes, "DownLoadDialog");
                    }
                    appDialog.showInstallingHint();
                    ApkInstaller.install(file, updateEntry.packName, true);
                    break;
                case error:
                    DownloadManager2.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, updateEntry.id);
                    appDialog.hintView.setText("下载失败");
                    break;
                case downloading:
                    int progress = (int) ((float) updateEntry.currentLength / updateEntry.totalLength * 100);
                    XLog.debug(TAG, "--------------->download_progress_" + progress + " : " + updateEntry.packName);
                    downloadView.setProgress(progress);
                    break;
            }
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PackageObservable) {
            if (arg instanceof PackageModel) {
                PackageModel bean = (PackageModel) arg;
                if (StringUtils.isEqual(entry.packName, bean.getPackageName())) {
                    switch (bean.getAction()) {
                        case Intent.ACTION_PACKAGE_ADDED:
                        case Intent.ACTION_PACKAGE_REPLACED:
                        case Intent.ACTION_PACKAGE_CHANGED:
                            if (routerInfo != null) {
                                RouterHelper.launchRouter(TV_application.getInstance(), routerInfo);
                                StatisticsApi.noOp(entry != null ? entry.name : "", routerInfo.getPackageName());
                            } else {
                                if (!StringUtils.isEmpty(targetPackage) && !TextUtils.isEmpty(extraInfo))
                                    AppLauncher.jumpToThirdApp(TV_application.getInstance(), bean.getPackageName(),
                                            targetPackage, extraInfo, entry.name, entry.icon, true, extraType);
                                else
                                    AppLauncher.launchPackage(TV_application.getInstance(), bean.getPackageName());
                            }

                            if (listener != null)
                                listener.onInstalled(bean.getPackageName());
                            dismiss();
                            break;
                    }
                }
            }
        }
    }
}
