/*
 * Shows a membership purchase screen for the member id passed in the launching intent, built from
 * what the presenter loads. onCreate injects and binds the presenter, then loadData requests the
 * entity when the network is up; otherwise it shows a retryable error overlay. The presenter calls
 * showLoading and hideLoading around the request and then showMemberBuy, which fills in the
 * background, the optional QR block and the optional buy button. A buy click reports a "click"
 * status. It then opens the target route if the app's package is installed, or shows a download
 * dialog if not.
 */
package com.tv.wellavex.ui.memberbuy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyDownLoadEntity;
import com.wellavex.provider.dal.net.http.entity.memberbuy.MemberBuyEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.QrCodeUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class MemberBuyActivity extends BaseActivity implements MemberBuyContract.View2 {
    private RelativeLayout rootLayout;
    private RelativeLayout qrLayout;
    private LottieAnimationView lottieView;
    private String memberId;
    private LoadingView loadingDialog;
    private NoNetView noNetView;
    /**
     * Set by the injector during getViewerComponent().inject(this), so it is null until onCreate
     * reaches that call.
     */
    MemberBuyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_buy_layout);
        // Injection must come before bind, because presenter is still null until inject has run.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // Read before loadData, since each presenter request is keyed by this id.
        memberId = getIntent().getStringExtra("id");
        initViews();
        // Runs after initViews because it needs rootLayout.
        ScreenAdapter.scaleViewTree(rootLayout);
        loadData();
    }

    private void loadData() {
        try {
            // Offline skips the request and goes straight to the error view; an exception from the
            // check or the request also ends there.
            if (NetworkChecker.isNetworkConnected()) {
                presenter.loadMemberBuy(memberId);
                // Takes down an overlay left by an earlier failure once a retry reaches the
                // request.
                if (noNetView != null && noNetView.isShown()) {
                    noNetView.hide();
                }
            } else {
                showErrorView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    private void initViews() {
        rootLayout = findViewById(R.id.activity_member_buy_rl);
        qrLayout = findViewById(R.id.activity_memeber_buy_rl_qr);
        lottieView = findViewById(R.id.activity_member_buy_lottieview);
    }

    @Override
    public void showMemberBuy(final MemberBuyEntity buyEntity) {
        ImageView bgImg = findViewById(R.id.activity_membuy_buy_iv_bg);
        ImageLoader.loadDefault(buyEntity.getPic(), bgImg);
        // Reports a "show" status each time the entity is displayed, whether or not the QR block
        // or button appear.
        presenter.checkMemberStatus("show", memberId);
        // The QR block appears only when the flag is exactly the string "1"; any other value,
        // including null, hides it.
        if ("1".equals(buyEntity.getShow_qr())) {
            qrLayout.setVisibility(View.VISIBLE);
            TextView describe = findContentViewById(R.id.activity_menbey_tv_describe);
            describe.setText(buyEntity.getQr_title());
            String codeUrl = buyEntity.getQr_url();
            String qrPic = buyEntity.getQr_pic();
            ImageView qrCode = findViewById(R.id.activity_member_qr_code_iv);
            // A ready-made QR image wins; only when qr_pic is empty is a 360×360 code generated
            // from qr_url.
            if (!StringUtils.isEmpty(qrPic)) {
                ImageLoader.loadDefault(qrPic, qrCode);
            } else {
                qrCode.setImageBitmap(QrCodeUtils.createQrCode(codeUrl, 360, 360));
            }
        } else {
            // INVISIBLE rather than GONE keeps the block's space in the layout.
            qrLayout.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(buyEntity.getShow_btn())) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            // Takes focus so the remote's confirm key lands on the buy button.
            lottieView.requestFocus();
            lottieView.setOnClickListener(view ->
                    onBuyClick(buyEntity, view));
        } else {
            lottieView.setVisibility(View.INVISIBLE);
        }
    }

    private void onBuyClick(MemberBuyEntity entity, View view) {
        presenter.checkMemberStatus("click", memberId);
        MemberBuyDownLoadEntity app = entity.getApp();
        RouterInfo jumpConfig = entity.getJumpConfig();
        // With either part missing, the click only reports its status and nothing opens.
        if (app != null && jumpConfig != null) {
            installOrDownload(app, jumpConfig);
        }
    }

    @Override
    public void showLoading() {
        ensureLoadingDialog();
        // The attach check keeps a second call from adding the loading view to rootLayout twice.
        if (!loadingDialog.isAttached()) {
            loadingDialog.showIn(rootLayout);
        }
    }

    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
    }

    @Override
    public void hideLoading() {
        // Detaches only when attached, so a repeat call does nothing.
        if (loadingDialog.isAttached()) {
            loadingDialog.hideFrom(rootLayout);
        }
    }

    @Override
    public void showError(RxCompatException e) {
        hideLoading();
        showErrorView();
    }

    private void showErrorView() {
        // Created once, and the retry listener is set once with it; later failures reuse it and
        // re-attach it.
        if (noNetView == null) {
            noNetView = new NoNetView(this);
            noNetView.setRetryListener(() -> loadData());
        }
        noNetView.attachTo(rootLayout);
    }

    private void installOrDownload(MemberBuyDownLoadEntity entity, RouterInfo info) {
        // An installed package goes straight to the route; otherwise the route info goes into the
        // download dialog together with the download entry.
        if (PackageUtil.isPackageInstalled(this, entity.getPackname())) {
            RouterHelper.route(this, info);
        }else {
            DownloadEntry downloadEntry = AppConfigUtils.toDownloadEntry(entity);
            DownloadAppDialog downloadAppDialog = new DownloadAppDialog(this, downloadEntry, entity.getApptitle(), info, MemberBuyActivity::onDownloadCallback);
            // The dialog is shown before the blur starts.
            downloadAppDialog.show();
            downloadAppDialog.startBlur(this);
        }
    }

    private static void onDownloadCallback(String params) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down finishes and consumes the event; all other keys and actions take the
        // default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
