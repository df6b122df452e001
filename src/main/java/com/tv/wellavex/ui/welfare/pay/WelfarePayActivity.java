/*
 * Shows a TV purchase page that lists cards in a vertical grid beside a QR code for the selected
 * card. The presenter loads the list on each resume, on each LOGIN_TYPE_LOGIN event and after a
 * login finishes here. showPayList feeds the adapter and calls showQrCode for the remembered
 * position. showQrCode cancels both polls, then builds either a purchase QR with a redeem poll
 * when logged in, or a login QR keyed by a random id with a user-info poll when logged out.
 * Presenter callbacks then set the tip text, store the logged-in user, or show the redeemed-code
 * dialog.
 */
package com.tv.wellavex.ui.welfare.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.dalsaria.xfunc.util.Optionals;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.support.bus.RxBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.CdkDialog;
import com.tv.wellavex.ui.welfare.pay.adapter.PayListAdater;
import com.tv.wellavex.ui.welfare.pay.agreement.UserAgreementDialog;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardTitleView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ClickThrottle;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.QrCodeUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;
import java.util.UUID;

/**
 * 福利Pay页面
 */

public class WelfarePayActivity extends BaseActivity implements BaseGridView.OnChildViewHolderSelectedListener, PayContract.PayCountdownListener, PayContract.PayView {

    @BindView(R.id.activity_pay_title_view)
    VipCardTitleView activityPayTitleView;
    @BindView(R.id.activity_pay_root)
    KSRelativeLayout activityPayRoot;
    @BindView(R.id.activity_pay_qrcode_rl)
    KSRelativeLayout activityPayQrcodeRl;
    @BindView(R.id.activity_pay_qrcode_iv)
    KSImageView activityPayQrcodeIv;
    @BindView(R.id.activity_pay_qrcode_tip_tv)
    KSTextView activityPayQrcodeTipTv;
    @BindView(R.id.activity_pay_price_tv)
    KSTextView activityPayPriceTv;
    @BindView(R.id.activity_pay_good_list_vgv)
    KSVerticalGridView activityPayGoodListVgv;
    @BindView(R.id.activity_pay_user_agreement_rl)
    KSRelativeLayout activityPayUserAgreementRl;
    @BindView(R.id.activity_pay_user_agreement_focus_view)
    KSView activityPayUserAgreementFocusView;
    @BindView(R.id.activity_pay_user_agreement_tv)
    KSTextView activityPayUserAgreementTv;
    @BindView(R.id.activity_pay_good_list_title_01)
    TextView title01Tv;
    @BindView(R.id.activity_pay_good_list_title_02)
    TextView title02Tv;

    /**
     * Gradient put behind the agreement text while the row has focus; it is built once in initView
     * and reused on each focus gain.
     */
    private Drawable focusBackground;
    /**
     * Grid index of the selected card, or -1 after focus moved up to the title view, or -2 after
     * it moved down to the agreement row; showPayList reads these markers to choose which card's
     * QR to show.
     */
    private int focusedPosition;
    private int itemCount;
    private String carTypeId; // 请求会员卡列表需要的id
    private UserAgreementDialog userAgreementDialog;
    private Unbinder unbinder;
    private boolean loggedIn;
    private List<PayEntity> payEntities;
    /**
     * A new UUID is drawn on every logged-out loadPayInfo, so each reload issues a fresh login QR
     * and a fresh user-info poll key.
     */
    private String randomUserId;// 未登录的用户id
    private String userId; // 登录的用户id
    private Bitmap qrCodeBitmap; //二维码图片
    PayPresenterImpl presenter;
    PayListAdater adapter;
    private CdkDialog buyRecordDialog;
    private BuyRecordEntity buyRecord;
    /**
     * Set only from the first non-empty list and parsed with Long.parseLong in showQrCode, so it
     * must hold a numeric string or the parse throws NumberFormatException.
     */
    private String serverStartTime;
    /**
     * Local clock at construction; showQrCode adds the time elapsed since then to serverStartTime
     * to estimate the server's current time.
     */
    private final long startLocalTime = System.currentTimeMillis();
    /**
     * Order number whose code dialog was last shown; a redeem result for the same order is
     * ignored.
     */
    private String lastPaidOrderNo;
    /**
     * Last unpaid order number seen; the list is reloaded only when this changes.
     */
    private String unpaidOrderNo;
    private io.reactivex.Flowable<LoginEvent> loginEvents;

    /**
     * The two extras are read back in onCreate; a missing position falls back to -1, which shows
     * the first card's QR.
     */
    public static void start(Context from, int payVipCardSelectedPosition, String carTypeId) {
        Intent intent = new Intent(from, WelfarePayActivity.class);
        intent.putExtra("payVipCardSelectedPosition", payVipCardSelectedPosition);
        intent.putExtra("carTypeId", carTypeId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress("");
        setContentView(R.layout.activity_welfare_pay);
        // Views are bound before initView and before any presenter callback writes to them.
        unbinder = ButterKnife.bind(this);
        // Fills presenter; this must run before attachView on the next line.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        focusedPosition = getIntent().getIntExtra("payVipCardSelectedPosition", -1);
        carTypeId = getIntent().getStringExtra("carTypeId");
        // Subscribed before the first load in onResume, so a login event posted from then on
        // triggers a reload.
        subscribeLoginEvent();
        initView();
    }

    @SuppressLint("CheckResult")
    private void subscribeLoginEvent() {
        // The returned Flowable is kept because onDestroy needs this same instance to unregister.
        loginEvents = RxBus.get().register(LoginEvent.class);
        // Observed on the main thread so the reload starts on the same thread as the one in
        // onResume.
        loginEvents.observeOn(SchedulerCompat.mainThread()).subscribe(event -> handleLoginEvent(event));
    }

    private void handleLoginEvent(LoginEvent event) throws Exception {
        // Only LOGIN_TYPE_LOGIN reloads. showUserInfo posts this type too, so a login finished on
        // this page also reaches this handler.
        if (event != null && event.getLoginType() == LoginEvent.LOGIN_TYPE_LOGIN) {
            loadPayInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPayInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unregisters only when a subscription was made.
        Optionals.ifPresent(loginEvents, events -> unsubscribeLoginEvent(events));
    }

    private static void unsubscribeLoginEvent(io.reactivex.Flowable events) {
        RxBus.get().unregister(LoginEvent.class, events);
    }

    private void loadPayInfo() {
        // Login state is read back from preferences on every load; showUserInfo writes these same
        // keys.
        loggedIn = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        if (loggedIn) {
            userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        } else {
            randomUserId = UUID.randomUUID().toString();
        }
        // A logged-out load passes an empty user id.
        presenter.loadPayList(carTypeId, loggedIn ? userId : "");
    }

    private void initView() {
        getWindow().setBackgroundDrawable(AppResUtils.getDrawableRes(R.drawable.bg_welfare));
        WelfarePayItemDecoration welfarePayItemDecoration = new WelfarePayItemDecoration(this);
        adapter = new PayListAdater(this, this);
        activityPayGoodListVgv.setAdapter(adapter);
        activityPayGoodListVgv.addItemDecoration(welfarePayItemDecoration);
        activityPayGoodListVgv.setOnChildViewHolderSelectedListener(this);
        focusBackground = DrawableUtils.createGradientCorner(0.0F, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#9963FF"), Color.parseColor("#88CDFF")});
        ImageBackgroundUtils.setBackground(activityPayUserAgreementFocusView, DrawableUtils.createDefaultRectStrokeLayer(this));
        ScreenAdapter.scaleTextView(title01Tv);
        ScreenAdapter.scaleTextView(title02Tv);
    }

    @OnClick({R.id.activity_pay_user_agreement_rl})
    public void onViewClicked(View view) {
        // Only the agreement row is bound here; its dialog is created on first click and reused
        // after that.
        switch (view.getId()) {
            case R.id.activity_pay_user_agreement_rl://用户协议
                if (userAgreementDialog == null) {
                    userAgreementDialog = new UserAgreementDialog(this);
                }
                userAgreementDialog.show();
                break;
        }
    }

    @OnFocusChange({R.id.activity_pay_user_agreement_rl})
    public void onFocusChanged(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.activity_pay_user_agreement_rl:
                // On focus gain the row gets the gradient, the frame and a 1.02 scale-up; on focus
                // loss the translucent colour returns, the frame hides and the row scales back
                // down by the same factor.
                if (hasFocus) {
                    ImageBackgroundUtils.setBackground(activityPayUserAgreementTv, focusBackground);
                    activityPayUserAgreementFocusView.setVisibility(View.VISIBLE);
                    FocusAnimator.scaleUp(activityPayUserAgreementRl, 1.02f);
                } else {
                    activityPayUserAgreementTv.setBackgroundColor(AppResUtils.getColorRes(R.color.translucent_white_70));
                    activityPayUserAgreementFocusView.setVisibility(View.GONE);
                    FocusAnimator.scaleDown(activityPayUserAgreementRl, 1.02f);
                }
                break;
        }
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // The grid field is null after unbind, so late key events are left unhandled.
        if (activityPayGoodListVgv == null) {
            return false;
        }
        focusedPosition = activityPayGoodListVgv.getSelectedPosition();
        itemCount = adapter.getItemCount();
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Returning true while throttled consumes the repeated press, so focus does not
                // move.
                if (ClickThrottle.isRepeatClick()) return true;
                switch (event.getKeyCode()) {
                    // At row 0, UP sends focus to the title view and records -1; at the last row,
                    // DOWN sends it to the agreement row and records -2. For example, with 4
                    // items, DOWN at index 3 records -2. LEFT and RIGHT key-downs are always
                    // consumed, so the grid never moves sideways.
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (focusedPosition == 0) {
                            activityPayTitleView.focusRecord();
                            focusedPosition = -1;
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (focusedPosition == itemCount - 1) {
                            activityPayUserAgreementRl.requestFocus();
                            focusedPosition = -2;
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return true;
                }
                break;
        }
        return false;
    }

    /**
     * 项目选中 完全停止
     *
     * @param position 完全停止后的位置
     */
    @Override
    public void onFinished(boolean isMove, int position) {
        // Runs when the grid has settled on a position. itemCount here is whatever handleKeyEvent
        // or showPayList last stored. Only an actual move redraws the QR; root clipping is turned
        // off at the first and last rows and turned back on for the middle rows.
        focusedPosition = position;
        if (isMove) {
            showQrCode(position);
            if (position == 0 || position == itemCount - 1) {
                activityPayRoot.setClipChildren(false);
            } else {
                activityPayRoot.setClipChildren(true);
            }
        }
    }

    @Override
    public void onTick(int currentPosition) {
        // Re-issues the QR for the current card and hides the tip when any tip is showing except
        // the out-of-stock one set in showQrCode, which stays until another card is chosen.
        if (activityPayQrcodeTipTv.getVisibility() == View.VISIBLE && !activityPayQrcodeTipTv.getText().toString().contains("暂无库存")) {
            showQrCode(currentPosition);
            activityPayQrcodeTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops LEFT from leaving the title view and RIGHT from leaving the agreement row; other
        // keys get default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (activityPayTitleView.hasFocus()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (activityPayUserAgreementRl.hasFocus()) return true;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Joins before, after and a trailing unit character, then enlarges only the after part. For
     * example, a two-character before and an after of "30" give a five-character string whose span
     * covers indexes 2 to 3, leaving before and the unit at normal size.
     */
    public SpannableString buildPriceText(String before, String after) {
        SpannableString newPrice = new SpannableString(before + after + "元");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) ScreenAdapter.scaleFloat(54.0F));
        newPrice.setSpan(sizeSpan, before.length(), newPrice.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return newPrice;
    }

    @Override
    public void showPayList(List<PayEntity> payList) {
        // An empty list leaves the screen as it was.
        if (!CollectionUtils.isEmpty(payList)) {
            activityPayUserAgreementRl.setVisibility(View.VISIBLE);
            activityPayQrcodeRl.setVisibility(View.VISIBLE);
            payEntities = payList;
            // Only the first loaded list sets the server start time, so later reloads keep the
            // same base for codeTime.
            if (TextUtils.isEmpty(serverStartTime)) serverStartTime = payList.get(0).getTimes();
            adapter.setEntities(payList);
            adapter.notifyDataSetChanged();
            itemCount = adapter.getItemCount();
            // -1 shows the first card and -2 the last without pulling focus into the grid. A
            // stored index past the end, after the list has shrunk, is clamped to the last card:
            // index 5 with 3 items selects index 2. Any other index is reselected as it is.
            if (focusedPosition == -1) {
                showQrCode(0);
            } else if (focusedPosition == -2) {
                showQrCode(itemCount - 1);
            } else if (focusedPosition >= itemCount) {
                activityPayGoodListVgv.requestFocus();
                activityPayGoodListVgv.selectPosition(itemCount - 1);
                showQrCode(itemCount - 1);
            } else {
                activityPayGoodListVgv.requestFocus();
                activityPayGoodListVgv.selectPosition(focusedPosition);
                // Clipping is turned off on the grid, not the root, when the restored card is the
                // last one.
                if (focusedPosition == itemCount - 1) activityPayGoodListVgv.setClipChildren(false);
                showQrCode(focusedPosition);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        onError(e);
        showErrorView(true, () -> loadPayInfo(), 0);
        activityPayUserAgreementRl.setVisibility(View.INVISIBLE);
        activityPayQrcodeRl.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        // Shows the login-QR-expired tip over the QR; onTick later hides it and redraws the QR.
        activityPayQrcodeTipTv.setText("登录二维码已过期\n请按ok键刷新");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserInfoError() {
        activityPayQrcodeTipTv.setText("登录错误\n请按ok键刷新重试");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRotateTimeout() {
        activityPayQrcodeTipTv.setText("登录超时\n请按ok键刷新重试");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        // Persisting the id, avatar and name lets loadPayInfo see the login later. This method
        // reloads the list directly, and the LoginEvent it posts also reaches handleLoginEvent
        // here, which calls loadPayList again.
        loggedIn = true;
        userId = userInfo.getUserid();

        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        SpUtil.putString(SpUtil.SpKey.USER_ID, userInfo.getUserid());
        SpUtil.putString(SpUtil.SpKey.USER_HEADER, userInfo.getHeadimgurl());
        SpUtil.putString(SpUtil.SpKey.USER_NAME, userInfo.getNickname());
        presenter.loadPayList(carTypeId, userId);
        activityPayTitleView.refreshUserInfo();
        RxBus.get().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGIN));
    }

    @Override
    public void showNotLogin() {
        activityPayQrcodeTipTv.setText("获取用户信息失败\n请返回重试");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayLoadComplete() {
        activityPayQrcodeTipTv.setText("支付二维码已过期\n请按ok键刷新");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPayError() {
        activityPayQrcodeTipTv.setText("轮询错误\n请按ok键刷新重试");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPayTimeout() {
        activityPayQrcodeTipTv.setText("获取支付信息支付超时\n请按ok键刷新重试");
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRedeemError(String redeemError) {

    }

    @Override
    public void showRedeemSuccess(RedeemCodeInfo redeemCode) {
        XLog.debug("cq", "支付成功");
        // Polling can report the same paid order more than once; matching against lastPaidOrderNo
        // makes the dialog appear once per order.
        if (!TextUtils.isEmpty(lastPaidOrderNo) && lastPaidOrderNo.equals(redeemCode.getOrderno())) {
            XLog.debug("cq", "支付成功return");
            return;
        }
        // The record and the dialog are created once and refilled for each new order.
        if (buyRecord == null) {
            buyRecord = new BuyRecordEntity();
        }
        buyRecord.setCardid(redeemCode.getCardid());
        buyRecord.setCardname(redeemCode.getCatename());
        buyRecord.setCode(redeemCode.getCode());
        buyRecord.setExch5url(redeemCode.getExch5url());
        buyRecord.setOrderno(redeemCode.getOrderno());
        buyRecord.setPaytotal(redeemCode.getPaytotal());
        if (buyRecordDialog == null) {
            buyRecordDialog = new CdkDialog(this, buyRecord);
        } else {
            buyRecordDialog.setEntity(buyRecord);
        }
        buyRecordDialog.show();
        XLog.debug("cq", "dialog show");
        lastPaidOrderNo = redeemCode.getOrderno();
        XLog.debug("cq", "重新赋值的lastPayOrderNo:" + lastPaidOrderNo);
    }

    @Override
    public void showRedeemUnpaid(RedeemCodeInfo redeemCode) {
        XLog.debug("cq", "未支付");
        // Repeated unpaid results for the same order do nothing; a new order number triggers one
        // reload with the current user id.
        if (TextUtils.isEmpty(unpaidOrderNo) || !unpaidOrderNo.equals(redeemCode.getOrderno())) {
            unpaidOrderNo = redeemCode.getOrderno();
            presenter.loadPayList(carTypeId, userId);
        }
    }

    /**
     * 请求二维码
     */
    public void showQrCode(int payPosition) {
        // Both polls are cancelled first so that only the poll for the QR now on screen keeps
        // running. payPosition must be a valid index into payEntities.
        presenter.cancelUserPoll();
        presenter.cancelRedeemPoll();
        PayEntity payEntity = payEntities.get(payPosition);
        long createCodeLocalTime = System.currentTimeMillis();
        long startNetTime = Long.parseLong(serverStartTime);
        // Estimated server time. For example, serverStartTime "1000000", startLocalTime 5000 and a
        // current local time of 8000 give codeTime 1003000.
        long codeTime = startNetTime + (createCodeLocalTime - startLocalTime);
        XLog.debug("cq", "startLocalTime:     " + startLocalTime);
        XLog.debug("cq", "startNetTime:       " + serverStartTime);
        XLog.debug("cq", "createCodeLocalTime:" + createCodeLocalTime);
        XLog.debug("cq", "传给服务器的codeTime: " + codeTime);
        if (loggedIn) {
            qrCodeBitmap = QrCodeUtils.buildBuyCardQr(userId, payEntity.getId(), codeTime);
            activityPayQrcodeIv.setImageBitmap(qrCodeBitmap);
            // The new price is shown only when the entity has a user voucher with a non-null
            // amount; otherwise the original price is shown.
            if (payEntity.getUservouchers() != null && payEntity.getUservouchers().getAmount() != null) {
                activityPayPriceTv.setText(buildPriceText(payEntity.getPayment(), payEntity.getNew_price()));
            } else {
                activityPayPriceTv.setText(buildPriceText(payEntity.getPayment(), payEntity.getOrigin_price()));
            }
            // A stock of "0" shows the out-of-stock tip and returns before scheduling the redeem
            // poll, so no payment is watched for that card.
            if ("0".equals(payEntity.getStock())) {
                activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
                activityPayQrcodeTipTv.setText("暂无库存\n请选择其他会员卡");
                return;
            } else {
                activityPayQrcodeTipTv.setVisibility(View.GONE);
            }
            // The poll is given the server start time, not codeTime.
            presenter.scheduleRedeemPoll(userId, payEntity.getCardtypeid(), Long.parseLong(serverStartTime));
        } else {
            activityPayQrcodeTipTv.setVisibility(View.GONE);
            // The logged-out QR carries the card ids and the random user id, and the user-info
            // poll below is keyed by that same id.
            qrCodeBitmap = QrCodeUtils.buildWechatLoginQr(payEntity.getId(), payEntity.getCardtypeid(), randomUserId, codeTime);
            activityPayPriceTv.setText("请使用微信扫码登录后购买");
            activityPayQrcodeIv.setImageBitmap(qrCodeBitmap);
            presenter.scheduleUserInfoPoll(randomUserId, Long.parseLong(serverStartTime));
        }
    }

    @Override
    public boolean shouldShowBgView() {
        return false;
    }
}
