/*
 * A focusable card that shows either the signed-in user's avatar and name or a sign-in prompt, and
 * opens a login flow on Enter. The constructor inflates the layout, finds the child views, sizes
 * the card and registers focus handling. It then reads the stored login flag and calls
 * refreshLoginState, so the first frame matches the stored state. The isLogin field holds the
 * current state. onLoginSuccess and onLogout set it and redraw at once, while setLogin only stores
 * it and waits for a later refresh or refreshLoginState call. Each show method rewrites text,
 * visibility, avatar and margins together, so the two arrangements never mix.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.tv.wellavex.wxapi.WXEntryActivity;

/**
 * 登录账号View
 */

public class LoginView extends MineBaseView {

    private RelativeLayout rootLayout;
    private View           bgView;
    private ImageView      userHeaderView;
    private TextView       loginAccountView;
    private TextView       syncWatchView;
    /**
     * Set from preferences at construction and afterwards only by onLoginSuccess, onLogout and
     * setLogin. No method here writes it back to preferences.
     */
    private boolean        isLogin;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.item_history_login_view);
        initViews();
        initLayout();
        registerFocus();

        // Read only after the views exist, because refreshLoginState writes to them straight away.
        // Defaults to logged out when no value is stored.
        isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        refreshLoginState();
    }

    private void initViews() {
        setPosition(R.drawable.mine_login_focus);
        syncWatchView = findViewById(R.id.item_history_login_view_tv_synchronizing_watch);
        loginAccountView = findViewById(R.id.item_history_login_view_tv_login_account);
        userHeaderView = findViewById(R.id.item_history_login_view_iv_user_header);
        bgView = findViewById(R.id.item_history_login_view_v_bg);
        rootLayout = findViewById(R.id.item_history_login_view_rl_root);
        // The third argument is the placeholder resource; showLoggedInState passes 0 in the same
        // position instead.
        ImageLoader2.getInstance().loadImage(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""), userHeaderView, R.drawable.mine_unlogin_defaule_icon);
    }

    private void initLayout() {
        // The background set below is 684 by 366; adding the two 7s on each axis gives 684 + 7 + 7
        // = 698 and 366 + 7 + 7 = 380, exactly this card's size.
        ScreenAdapter.setScaledSize(this, 698, 380);
        layoutChildren();
    }

    /**
     * Logged-out arrangement, also used at construction.
     */
    public void layoutChildren() {
        ScreenAdapter.setScaledLayout(bgView, 684, 366, 7, 7, 7, 7);
        // Compared with layoutLoggedIn, the avatar sits higher (52 against 97) and the name sits
        // at 247 rather than 280. This leaves room for the sync line at 306, which is visible only
        // when logged out.
        ScreenAdapter.setScaledMargins(userHeaderView, 175, 175, 262, 52);
        ScreenAdapter.setScaledMargins(loginAccountView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 247);
        ScreenAdapter.setScaledMargins(syncWatchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0, 306);
        ScreenAdapter.setScaledTextSize(loginAccountView, 38.0F);
        ScreenAdapter.setScaledTextSize(syncWatchView, 26.0F);
    }

    /**
     * Logged-in arrangement: moves the avatar and name down because the sync line is hidden. It
     * leaves bgView untouched, so the background keeps the size that layoutChildren gave it.
     */
    public void layoutLoggedIn() {
        ScreenAdapter.setScaledMargins(userHeaderView, 175, 175, 270, 97);
        ScreenAdapter.setScaledMargins(loginAccountView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0, 280);
        ScreenAdapter.setScaledMargins(syncWatchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,0, 306);
        ScreenAdapter.setScaledTextSize(loginAccountView, 38.0F);
        ScreenAdapter.setScaledTextSize(syncWatchView, 26.0F);
    }

    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_account");
        // The flag chooses between starting WXEntryActivity and showing a NewLoginDialog; in both
        // cases the key is reported as handled.
        if(AppResUtils.getFlag()){
            Intent intent=new Intent(getContext(),WXEntryActivity.class);
            getContext().startActivity(intent);
        }else {
            new NewLoginDialog(getContext()).show();
        }
        return true;
    }

    @Override
    public boolean onUp() {
        // Up does not move focus here; it posts a TopRecommendKeyUpEvent on the app bus for its
        // listeners and returns true.
        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    @Override
    public boolean onLeft() {
        // Left is consumed with a horizontal shake instead of moving focus.
        FocusAnimator.shakeHorizontally(this);
        return true;
    }

    /** 主动触发登录成功 */
    public void onLoginSuccess() {
        isLogin = true;
        showLoggedInState();
    }

    /** 主动触发退出登录*/
    public void onLogout() {
        isLogin = false;
        showLoggedOutState();
    }

    /** 按当前登录状态刷新 */
    public void refreshLoginState() {

        if (isLogin) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    /** 显示登录成功 */
    public void showLoggedInState() {
        // Uses 0 as the placeholder, unlike the logged-out path. The name comes from the stored
        // USER_NAME key.
        ImageLoader2.getInstance().loadImage(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""), userHeaderView, 0);
        loginAccountView.setText(SpUtil.getString(SpUtil.SpKey.USER_NAME, ""));
        // GONE rather than INVISIBLE, so the sync line takes no space in the logged-in
        // arrangement.
        syncWatchView.setVisibility(View.GONE);
        layoutLoggedIn();
    }
    /** 显示未登录 */
    public void showLoggedOutState() {
        loginAccountView.setText("登录账号");
        syncWatchView.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadImage("", userHeaderView, R.drawable.mine_unlogin_defaule_icon);
        // Restores the logged-out margins, which an earlier showLoggedInState call may have
        // changed.
        layoutChildren();
    }
    /** 是否已登录 */
    public boolean isLoggedIn() {
        return isLogin;
    }

    /**
     * Same branch as refreshLoginState; either one applies a flag stored through setLogin.
     */
    public void refresh() {
        if (isLogin) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }

    /**
     * Stores the flag only; the views keep the old state until refresh or refreshLoginState runs.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }
}
