/*
 * Header bar showing the user's avatar and name plus two buttons, one opening CouponActivity and
 * one opening BuyRecordActivity. It subscribes to LoginEvent on the event bus when constructed and
 * unsubscribes when detached. A login event closes the login dialog, refreshes name and avatar
 * from preferences and notifies the LoginStateListener. While the stored login flag is false,
 * either button starts login instead, through NewLoginDialog or WXEntryActivity depending on
 * AppResUtils.getFlag. Focus changes swap each button between a translucent white background and a
 * gradient.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.xfunc.util.Optionals;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.RxEventBus;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoadManager;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.tv.wellavex.wxapi.WXEntryActivity;

import io.reactivex.Flowable;

public class VipCardTitleView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private TextView recordView;
    private TextView myWelfareView;
    private KSImageView pictureView;
    private TextView nameView;
    /**
     * Created by the first onLoginClicked and reused after that, so onLoginEvent dismisses the
     * same instance that was shown.
     */
    private NewLoginDialog loginDialog;
    /**
     * Kept so onDetachedFromWindow can pass the same Flowable back to RxEventBus.unsubscribe.
     */
    private Flowable<LoginEvent> loginEventObservable;

    public VipCardTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipCardTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        subscribeLoginEvent();
        setClipChildren(false);
        View view = inflate(getContext(), R.layout.view_vip_card_title, this);
        ScreenAdapter.setScaledLayout(view.findViewById(R.id.view_vip_card_title_line), FrameLayout.LayoutParams.MATCH_PARENT, 1, 0, 30, 0, 0);
        pictureView = view.findViewById(R.id.view_vip_card_title_pic_iv);
        nameView = view.findViewById(R.id.view_vip_card_title_name_tv);
        ScreenAdapter.scaleViewTree(nameView);
        myWelfareView = view.findViewById(R.id.view_vip_card_title_my_welfare_tv);
        recordView = view.findViewById(R.id.view_vip_card_title_record_tv);
        recordView.setOnClickListener(this);
        myWelfareView.setOnClickListener(this);
        recordView.setOnFocusChangeListener(this);
        myWelfareView.setOnFocusChangeListener(this);
        boolean isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        // The stored header path is loaded only for a logged-in user, with the unlogged-in icon as
        // placeholder.
        ImageLoadManager.getInstance().loadWithPlaceholder(isLogin ? SpUtil.getString(SpUtil.SpKey.USER_HEADER, "") : "", pictureView, R.drawable.mine_unlogin_defaule_icon);
        // Both buttons share one drawable until they first gain focus; onFocusChange then gives
        // each button a new drawable of its own.
        Drawable drawable = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_80), ScreenAdapter.toPxWidth(35));
        ImageBackgroundUtils.setBackground(recordView, drawable);
        ImageBackgroundUtils.setBackground(myWelfareView, drawable);
        // For a logged-in user this also sets the stored name and loads the avatar again with
        // center crop.
        if (SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false)) {
            refreshUserInfo();
        }
    }

    /**
     * The result of subscribe is not kept, which is why the check-result lint is suppressed;
     * cleanup goes through the stored Flowable instead.
     */
    @SuppressLint("CheckResult")
    private void subscribeLoginEvent() {
        loginEventObservable = RxEventBus.getInstance().observe(LoginEvent.class);
        (loginEventObservable)
                .observeOn(SchedulerCompat.mainThread())
                .subscribe((io.reactivex.functions.Consumer<LoginEvent>) loginEvent -> onLoginEvent(loginEvent));
    }

    /**
     * Null events and any login type other than LOGIN_TYPE_LOGIN are ignored. Otherwise the open
     * login dialog is closed, the header is refreshed, and the listener is told.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        if (event == null || event.getLoginType() != LoginEvent.LOGIN_TYPE_LOGIN) {
            return;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        refreshUserInfo();
        if (loginStateListener != null) {
            loginStateListener.onLoginSucceeded();
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is checked on every click, so both buttons start login until it becomes true.
        if (SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false)) {
            switch (v.getId()) {
                case R.id.view_vip_card_title_my_welfare_tv:
                    AppLauncher.launchActivity(getContext(), CouponActivity.class);
                    break;
                case R.id.view_vip_card_title_record_tv:
                    AppLauncher.launchActivity(getContext(), BuyRecordActivity.class);
                    break;
            }
        } else {
            onLoginClicked();
        }
    }

    public void onLoginClicked() {
        StatisticsReporter.getInstance().reportEvent("click_account");
        if (!AppResUtils.getFlag()) {
            //弹出登录框
            if (loginDialog == null) {
                loginDialog = new NewLoginDialog(getContext());
            }
            loginDialog.show();
        } else {
            //微信登录
            Intent intent = new Intent(getContext(), WXEntryActivity.class);
            getContext().startActivity(intent);
        }
    }

    private static void unsubscribeLoginEvent(Flowable subscription) {
        RxEventBus.getInstance().unsubscribe(LoginEvent.class, subscription);
    }

    @Override
    protected void onDetachedFromWindow() {
        Optionals.ifPresent(loginEventObservable, VipCardTitleView::unsubscribeLoginEvent);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.scaleUp(v);
            // A focused button gets a left-to-right two-color gradient with the same 35-unit
            // scaled corner; losing focus restores the translucent white fill used in initView.
            ImageBackgroundUtils.setBackground(v, DrawableUtils.createGradientCorner(ScreenAdapter.toPxWidth(35), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
        } else {
            FocusAnimator.scaleDown(v);
            ImageBackgroundUtils.setBackground(v, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_80), ScreenAdapter.toPxWidth(35)));
        }
    }

    public void refreshUserInfo() {
        // The default name text is shown when no user name is stored.
        nameView.setText(SpUtil.getString(SpUtil.SpKey.USER_NAME, "微信ID"));
        ImageLoader.loadCenterCrop(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""), pictureView, R.drawable.mine_unlogin_defaule_icon);
    }

    public void focusRecord() {
        recordView.requestFocus();
    }

    /**
     * Called after onLoginEvent has refreshed the header for a successful login; when null, no one
     * is notified.
     */
    private LoginStateListener loginStateListener;

    public void setLoginStateListener(LoginStateListener loginStateListener) {
        this.loginStateListener = loginStateListener;
    }

    public interface LoginStateListener {
        void onLoginSucceeded();
    }

}
