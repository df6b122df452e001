/*
 * Full-screen push card that promotes an app. setData shows the picture, title and app icon and
 * records whether the app's package is installed. The focused details button is the primary
 * action: an installed app is opened through jumpConfig and the card closes, otherwise an
 * AppDownloadHelper is created once and started. Its progress, completion and error callbacks
 * drive the progress bar and the downloading flag. While downloading, back presses are timed
 * against lastBackTime, and backTimer posts a delayed hint. The OnPushPictureListener must be set
 * before the primary action or back handling runs.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.ui.apprecommenddetail.AppDownloadHelper;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.Timer;

public class MainPushPictureView extends RelativeLayout implements View.OnClickListener, View.OnKeyListener, DownloadAppDialog.OnInstalledListener, AppDownloadHelper.DownloadCallback {

    private ImageView pictureView;
    private ImageView iconView;
    private TextView titleView;
    private TextView appNameView;
    private TextView progressText;
    private ImageView openDownIcon;
    private ProgressBar progressBar;
    private ImageView detailsButton;
    private HomeAppEntity appEntity;
    /**
     * Set only in setData; onInstalled does not update it.
     */
    private boolean installed;
    private RouterInfo jumpConfig;
    private AppDownloadHelper downloadHelper;
    /**
     * One Timer per view, used to delay the back-press hint. It is cancelled when the view closes.
     */
    private Timer backTimer = new Timer();
    /**
     * Set once the install callback fires; its value is captured when the download helper is first
     * created.
     */
    private boolean installNotified;
    /**
     * True after any progress update and false after install, completion or error; onKey reads it
     * to decide whether back presses are intercepted.
     */
    public boolean downloading;
    /**
     * Time of the first back press in a pair; 0 means no press is pending.
     */
    private long lastBackTime;
    private OnPushPictureListener clickListener;

    public interface OnPushPictureListener {
        void onPushClick(View v);

        void onClose();
    }


    public MainPushPictureView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_push_picture, this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ScreenAdapter.scaleViewTree(view);
        pictureView = findViewById(R.id.iv_main_push_picture);
        iconView = findViewById(R.id.iv_main_push_icon);
        titleView = findViewById(R.id.tv_main_push_title_name);
        appNameView = findViewById(R.id.tv_main_push_app_name);
        progressText = findViewById(R.id.tv_main_push_progress);
        openDownIcon = findViewById(R.id.iv_main_push_open_or_down);
        progressBar = findViewById(R.id.pb_main_push);
        detailsButton = findViewById(R.id.iv_main_push_details);
        detailsButton.setFocusable(true);
        // Requesting focus during construction makes the details button the first target of DPAD
        // keys.
        detailsButton.requestFocus();
        detailsButton.setOnClickListener(this);
        detailsButton.setOnKeyListener(this);
    }

    public void setData(MainPushEntity data) {
        jumpConfig = data.getJumpConfig();
        ImageLoader.loadWithPlaceholder(data.getPic(), pictureView, R.drawable.img_main_push_picture_default);
        titleView.setText(data.getTitle());
        appEntity = data.getApp();

        if (appEntity != null) {
            ImageLoader.loadWithPlaceholder(appEntity.getIcon(), iconView, R.drawable.img_app_default);
            appNameView.setText(appEntity.getApptitle());
            // Install state is read here only, so it reflects the package as it was when setData
            // ran.
            installed = PackageUtil.isPackageInstalled(getContext(), appEntity.getPackname());
            int resId = installed ? R.drawable.img_main_push_open
                    : R.drawable.img_main_push_down;
            openDownIcon.setImageResource(resId);
        } else {
            ToastUtils.showDialogOrToast("MainPushPictureView data is null");
        }
    }

    @Override
    public void onClick(View v) {
        onPrimaryAction();
    }

    private void onPrimaryAction() {
        // Without a jumpConfig, the installed path returns without routing or closing.
        if (installed) {
            if (jumpConfig == null) {
                return;
            }
            RouterHelper.route(getContext(), jumpConfig);
            clickListener.onClose();
        } else {
            progressBar.setVisibility(VISIBLE);
            if (appEntity != null) {
                // The helper is created once and reused, so later presses call start on the same
                // download entry.
                if (downloadHelper == null) {
                    downloadHelper = new AppDownloadHelper(AppConfigUtils.toDownloadEntry(appEntity), jumpConfig, this, this, installNotified);
                }
                downloadHelper.start();
            } else {
                ToastUtils.showDialogOrToast("MainPushPictureView data is null ");
            }
        }
    }

    @Override
    public void onInstalled(String packageName) {
        installNotified = true;
        downloading = false;
    }

    @Override
    public void onProgress(int progress) {
        progressText.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        openDownIcon.setVisibility(GONE);
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        downloading = true;
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        // Shows the bar's maximum as the final percentage, for example 100% for a max of 100.
        progressText.setText(progressBar.getMax() + "%");
        downloading = false;
        if (clickListener != null) {
            clickListener.onClose();
        }
    }

    @Override
    public void onError() {
        // Resets the bar and brings back the open or download icon so the user can try again.
        progressBar.setProgress(0);
        openDownIcon.setVisibility(VISIBLE);
        progressText.setVisibility(GONE);
        downloading = false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Back is intercepted only while downloading; otherwise it falls through and returns
        // false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && downloading) {
            // A second back press shortly after the first cancels the download and closes the view
            if (System.currentTimeMillis() - lastBackTime < 600 && lastBackTime > 0) {
                cancelDialog();
                // A cancelled Timer cannot schedule again, so after this no later hint can be
                // shown by this view.
                backTimer.cancel();
                lastBackTime = 0;
                clickListener.onClose();
            } else {
                // Example: with lastBackTime 0, a press at t=10000 fails the first test, and since
                // the gap is at least 2000 it schedules the hint and stores 10000. A press at
                // 10400 is under 600 ms and cancels and closes. A press at 11000 falls in the 600
                // to 2000 ms band, which also cancels and closes.
                if (System.currentTimeMillis() - lastBackTime >= 2000) {
                    BackExitTask task = new BackExitTask(this);
                    // The hint appears 600 ms later unless a quick second press cancels the timer
                    // first.
                    backTimer.schedule(task, 600);

                    lastBackTime = System.currentTimeMillis();
                } else {
                    lastBackTime = 0;
                    cancelDialog();
                    clickListener.onClose();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            onPrimaryAction();
            if (clickListener == null) {
                ToastUtils.showDialogOrToast("MainPushPictureView class mainPushPictureOnclickListener is null");
            } else {
                clickListener.onPushClick(v);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops a pending hint from being posted after the view has left the
        // window.
        backTimer.cancel();
    }

    /**
     * Does nothing before a download helper has been created.
     */
    public void cancelDialog() {
        if (downloadHelper == null) {
            return;
        }
        downloadHelper.cancel();
    }

    public void setOnPushPictureListener(OnPushPictureListener listener) {
        this.clickListener = listener;
    }
}
