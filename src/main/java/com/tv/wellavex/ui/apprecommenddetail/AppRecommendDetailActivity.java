/*
 * Shows the detail of one recommended app whose id comes from the launching intent. onCreate
 * injects and binds the presenter and then loads; the presenter answers through the View2 methods.
 * No network or a load error shows a retry view that reloads. The download button and the OK and
 * center keys all go through startDownload. It lazily builds one AppDownloadHelper from the loaded
 * entity, and that helper reports progress, completion, errors and installs back to this class.
 * onDestroy cancels the helper.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.apprecommenddetail.model.AppRecommendItem;
import com.tv.wellavex.ui.apprecommenddetail.view.AppRecommendVideoView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.QrCodeUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.BitmapUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class AppRecommendDetailActivity extends BaseActivity implements
        View.OnClickListener, DownloadAppDialog.OnInstalledListener, AppDownloadHelper.DownloadCallback, AppRecommendContract.View2 {
    /**
     * Read from the "id" extra. It is used both for loading and for every status report.
     */
    private String appId;

    private RelativeLayout rootLayout;

    private ImageView bgImageView;
    private ImageView codeBgImageView;
    private ImageView codeImageView;
    private ImageView downloadImageView;
    private AppRecommendVideoView videoView;
    private ImageView adImageView;
    private TextView titleTextView;
    private TextView codeTitleTextView;
    private TextView descTextView;
    private ProgressBar progressBar;

    private LoadingView loadingDialog;

    private NoNetView noNetView;

    private AppDownloadHelper downloadHelper;

    /**
     * Null until the first successful load, and startDownload returns early while it is null. Its
     * installed flag chooses the button image.
     */
    private AppRecommendItem detailData;

    /**
     * Set when details load. While it is empty, onResume does not resume playback.
     */
    private String videoUrl;
    /**
     * True while the retry view is shown, which stops ENTER and DPAD_CENTER from reaching
     * startDownload.
     */
    private boolean loadFailed;

    /**
     * Package-visible so the members injector can assign it. onCreate needs it injected before
     * bind is called.
     */
    AppRecommendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        presenter.bind(this);
        appId = getIntent().getStringExtra("id");
        // The layout must be set before initViews, because initViews looks up the views and starts
        // the first load.
        setContentView(R.layout.activity_app_recomend_detail);
        initViews();
    }

    private void initViews() {
        rootLayout = findViewById(R.id.activity_app_recommend_detail_root_rl);
        ScreenAdapter.scaleViewTree(rootLayout);

        bgImageView = findViewById(R.id.activity_app_recommend_detail_bg_iv);
        ImageBackgroundUtils.setBackgroundRes(bgImageView, R.color.home_bg);

        codeBgImageView = findViewById(R.id.activity_app_recommend_detail_code_bg_iv);
        codeImageView = findViewById(R.id.activity_app_recommend_detail_code_iv);

        downloadImageView = findViewById(R.id.activity_app_recommend_detail_download_iv);
        downloadImageView.setOnClickListener(this);

        videoView = (AppRecommendVideoView) findContentViewById(R.id.activity_app_recommend_detail_video_view);
        adImageView = findViewById(R.id.activity_app_recommend_ad_iv);
        titleTextView = findViewById(R.id.activity_app_recommend_detail_title_tv);
        codeTitleTextView = findViewById(R.id.activity_app_recommend_detail_code_title_tv);
        descTextView = findViewById(R.id.activity_app_recommend_detail_desc_tv);
        progressBar = findViewById(R.id.activity_app_recommend_detail_progress_bar);

        loadingDialog = new LoadingView(this);
        noNetView = new NoNetView(this);
        noNetView.setRetryListener(() -> onRetry());

        loadData();
    }

    private void onRetry() {
        noNetView.hide();
        loadData();
    }

    private void loadData() {
        // Without a network no request is made, and the screen goes straight to the failed state.
        if (NetworkChecker.isNetworkConnected()) {
            showLoading();
            presenter.loadDetail(appId);
        } else {
            loadFailed = true;
            noNetView.attachTo(rootLayout);
            videoView.setVisibility(View.INVISIBLE);
        }
    }

    public void showLoading() {
        // The attached check keeps a retry from adding the loading view a second time.
        if (!loadingDialog.isAttached()) {
            loadingDialog.showIn(rootLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && !StringUtils.isEmpty(videoUrl)) {
            videoView.resumePlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling removes the helper's observers and deletes its download entry when the screen
        // goes away.
        if (downloadHelper != null) {
            downloadHelper.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void addReleasable(AppRecommendItem data) {
        hideLoading();
        loadFailed = false;
        detailData = data;

        AppRecommendEntity entity = data.getEntity();

        ImageLoader.loadBitmap(entity.getBg(), this::setBackground);
        if (!StringUtils.isEmpty(entity.getQr_pic())) {
            ImageLoader.loadDefault(entity.getQr_pic(), codeImageView);
        }
        ImageLoader.loadDefault(entity.getVideo_mask(), adImageView);

        videoUrl = entity.getVideo();
        videoView.showVideo(videoUrl, entity.getVideo_pic());

        titleTextView.setText(entity.getVideo_title());
        codeTitleTextView.setText(entity.getQr_title());
        descTextView.setText(entity.getQr_desc());

        refreshDownloadButton();

        // A "show" report is sent only after the detail has been displayed.
        presenter.reportStatus(appId, "show");
    }

    private void setBackground(Bitmap bitmap) {
        BitmapDrawable background = BitmapUtils.toBlurredDrawable(bitmap);
        ImageBackgroundUtils.setBackground(bgImageView, background);
        ImageBackgroundUtils.setBackgroundRes(bgImageView, R.color.translucent_black_65);
    }

    @Override
    public void showError(Throwable e) {
        onError(e);

        hideLoading();
        loadFailed = true;
        noNetView.attachTo(rootLayout);
        videoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showQrCode(String url, String title) {
        codeBgImageView.setVisibility(View.VISIBLE);
        codeImageView.setVisibility(View.VISIBLE);
        codeTitleTextView.setVisibility(View.VISIBLE);

        ImageLoader.loadDefault(url, codeImageView);
        codeTitleTextView.setText(title);
    }

    @Override
    public void showQrUrl(String url, String title) {
        codeBgImageView.setVisibility(View.VISIBLE);
        codeImageView.setVisibility(View.VISIBLE);
        codeTitleTextView.setVisibility(View.VISIBLE);

        // The QR bitmap is generated locally at 360 by 360 from the url, not loaded as an image.
        codeImageView.setImageBitmap(QrCodeUtils.createQrCode(url, 360, 360));
        codeTitleTextView.setText(title);
    }

    @Override
    public void hideQrCode() {
        codeBgImageView.setVisibility(View.INVISIBLE);
        codeImageView.setVisibility(View.INVISIBLE);
        codeTitleTextView.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        if (loadingDialog.isAttached()) {
            loadingDialog.hideFrom(rootLayout);
        }
    }

    private void refreshDownloadButton() {
        if (!detailData.installed) {
            ImageLoader.loadDefault(detailData.getEntity().getUninstall_pic(), downloadImageView);
        } else {
            ImageLoader.loadDefault(detailData.getEntity().getInstalled_pic(), downloadImageView);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_app_recommend_detail_download_iv) {
            startDownload();
        }
    }

    @Override
    public void onInstalled(String packageName) {
        detailData.installed = true;

        refreshDownloadButton();
    }

    @Override
    public void onProgress(int progress) {
        // The bar becomes visible on the first progress update and stays visible until completion
        // or error.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        progressBar.setProgress(progress);
    }

    @Override
    public void onComplete() {
        // The bar is filled and then hidden, so it is gone once the install starts.
        progressBar.setProgress(progressBar.getMax());
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        ToastUtils.showToastIfAllowed("下载失败请重试！");
        // Reset to zero so that a later attempt starts from an empty bar.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled, so each press acts once. Before the first result
        // loadFailed is false, but startDownload still returns while detailData is null. When
        // loadFailed is true, the keys fall through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (!loadFailed) {
                        startDownload();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void startDownload() {
        // The helper is built once and reused, so its installed and downloading flags carry over
        // between presses. The activity is passed as both the install listener and the download
        // callback.
        if (downloadHelper == null) {
            if (detailData == null) {
                return;
            }

            downloadHelper = new AppDownloadHelper(AppConfigUtils.toDownloadEntry(detailData.getEntity().getApp()),
                    detailData.getEntity().getJumpConfig(), this, this, detailData.installed);
        }

        // Every press is reported as a click, even when start only opens the app or shows a toast.
        presenter.reportStatus(appId, "click");
        downloadHelper.start();
    }
}
