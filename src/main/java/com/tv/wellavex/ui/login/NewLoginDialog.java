/*
 * Shows a full-screen login dialog with a QR code and a service agreement checkbox, and reacts to
 * polling results from an injected LoginPresenter. Showing the dialog draws a QR code from a
 * per-dialog UUID and the current time, then starts polling with the same pair. The presenter
 * calls back on expiry, error, timeout, empty user info or success. Success stores the user's id,
 * avatar URL and nickname in preferences, posts a login event on the event bus and closes the
 * dialog. Every dismiss cancels the presenter first.
 */
package com.tv.wellavex.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.common.dialog.BaseMvpDialog;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.QrCodeUtils;

import java.net.URLEncoder;
import java.util.UUID;

import javax.inject.Inject;

/**
 * 登录弹窗
 */
public class NewLoginDialog extends BaseMvpDialog implements LoginContract.LoginView2 {

    @Inject
    LoginPresenter presenter;

    @BindView(R.id.dialog_loading_qr_root)
    KSRelativeLayout dialogQrRoot;
    // 不登录默认显示界面
    @BindView(R.id.dialog_unlogin_root_rl)
    KSRelativeLayout dialogUnloginRootRl;
    @BindView(R.id.dialog_qrcode_iv)
    KSImageView dialogQrcodeIv;
    @BindView(R.id.dialog_login_tip_tv)
    KSTextView dialogLoginTipTv;
    @BindView(R.id.dialog_login_agreement_tip_tv)
    KSTextView dialogAgreementTipTv;
    @BindView(R.id.dialog_new_login_cb)
    CheckBox agreementCheckBox;
    @BindView(R.id.dialog_new_login_agreement)
    KSTextView agreementTv;


    private long qrTimestamp;
    private Bitmap qrBitmap;
    private String uuid;

    public NewLoginDialog(@NonNull Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding so that the views exist, and injection must come
        // before attachView. initViews creates the UUID that refreshQrCode uses once show follows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_login);
        ButterKnife.bind(this);
        buildComponent().inject(this);
        presenter.attachView(this);
        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        // The base show runs onCreate on first display, so the views and the UUID exist before
        // refreshQrCode runs, and its isShowing check now passes.
        super.show();
        refreshQrCode();
    }

    @Override
    public void dismiss() {
        // Cancels the presenter before the window closes. This runs on every dismiss, including
        // the one after a successful login.
        presenter.cancel();
        super.dismiss();
    }

    private void bindListeners() {
        dialogQrRoot.setOnFocusChangeListener(new FocusScaleListener(this));
        dialogQrRoot.setOnClickListener(this::onQrRootClick);
        agreementTv.setOnFocusChangeListener((view, b) -> setFocusBackground(view, b));
        agreementCheckBox.setOnCheckedChangeListener(this::onAgreementChecked);
        agreementTv.setOnClickListener(this::onAgreementClick);
    }

    private void onQrRootClick(View v) {
        // 二维码过期后点击刷新按钮
        if (dialogLoginTipTv.getVisibility() == View.VISIBLE && dialogLoginTipTv.getText().toString().contains("请按ok键刷新")) {
            refreshQrCode();
        }
    }

    private static void setFocusBackground(View view, boolean isFocused) {
        view.setBackground(isFocused ? DrawableUtils.createGradientCorner(8.0F, GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{AppResUtils.getColorRes(R.color.color_F19F02), AppResUtils.getColorRes(R.color.color_FE7A00)}) : null);
    }

    private void onAgreementChecked(CompoundButton compoundButton, boolean b) {
        // Checking the agreement hides its reminder, and unchecking shows it again.
        dialogAgreementTipTv.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    private void onAgreementClick(View v) {
        String url = SpUtil.getString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, ApiEndpoints.SERVICE_LIST);
        // The page URL comes from preferences, falling back to the service list endpoint. The
        // encrypted index value is URL-encoded before it is appended as the index query parameter.
        String urlIndex = ApiClient.encrypt("0");
        CommonWebViewActivity.Companion.start(getContext(), url + "?index=" + URLEncoder.encode(urlIndex));
    }

    private void initViews() {
        // Colors the characters at indices 1 through 6 of the agreement tip; the end index 7 is
        // exclusive.
        dialogAgreementTipTv.setText(buildColorText(AppResUtils.getStringRes(R.string.login_agreement_tip),
                AppResUtils.getColorRes(R.color.color_F19F02), 1, 7));
        dialogAgreementTipTv.setVisibility(View.VISIBLE);
        dialogUnloginRootRl.setVisibility(View.VISIBLE);
        agreementCheckBox.requestFocus();
        // One UUID per dialog instance; each refresh reuses it with a new timestamp.
        uuid = UUID.randomUUID().toString();
        XLog.debug("cq", "uuid:" + uuid);
    }

    private SpannableString buildColorText(String agreementContent, int color, int start, int end) {
        SpannableString spannableString = new SpannableString(agreementContent);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void refreshQrCode() {
        if (!isShowing()) {
            return;
        }
        dialogLoginTipTv.setVisibility(View.GONE);
        // The timestamp drawn into the QR code is the same one passed to polling, so both describe
        // the same code.
        qrTimestamp = System.currentTimeMillis();
        qrBitmap = QrCodeUtils.buildLoginQrCode(uuid, qrTimestamp);
        dialogQrcodeIv.setImageBitmap(qrBitmap);
        presenter.startPolling(uuid, qrTimestamp);
    }

    @Override
    public void onRotateTask() {
        // 二维码过期
        dialogLoginTipTv.setText("二维码已过期\n请按ok键刷新");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPollingError() {
        dialogLoginTipTv.setText("登录错误\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPollingComplete() {
        dialogLoginTipTv.setText("登录超时\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginSuccess(UserInfoEntity userInfo) {
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        SpUtil.putString(SpUtil.SpKey.USER_ID, userInfo.getUserid());
        SpUtil.putString(SpUtil.SpKey.USER_HEADER, userInfo.getHeadimgurl());
        SpUtil.putString(SpUtil.SpKey.USER_NAME, userInfo.getNickname());
        EventBus.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGIN));//登录成功
        dismiss();
    }

    @Override
    public void onUserInfoEmpty() {
        dialogLoginTipTv.setText("获取用户信息失败\n请返回重试");
        dialogLoginTipTv.setVisibility(View.VISIBLE);
    }
}
