/*
 * Dialog for Weixin login that shows a login image and, once logged in, an avatar, a name and a
 * logout button. Clicking the image asks a LoginActionListener to log in or out depending on
 * network state. Logged-in state is pushed in through showWeixinUser or showLoggedIn rather than
 * read at start, and updateLoginState writes the outcome to preferences. Both logging out and
 * closing the dialog notify the OnDismissedCallback.
 */
package com.tv.wellavex.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.prefs.SpUtil.SpKey;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.WXMobileUserInfo;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 微信登录弹框
 */
public class WeixinLoginDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private ImageView loginImage;
    private TextView userName;
    private Button logoutButton;
    private ImageView userHeader;
    private LoginActionListener loginListener;
    private OnDismissedCallback dismissListener;

    /**
     * Registers itself as dismiss listener, so onDismiss runs whenever the dialog closes.
     */
    public WeixinLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin_login);
        // childAt是dialog_weixin_login布局的根布局
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Scales the layout root to the 690 by 762 design size.
        ScreenAdapter.setScaledSize(childAt, 690, 762);
        initViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each close notifies the dismiss callback, the same callback that the logout button
        // fires.
        if (dialog != null) {
            dialog.dismiss();
            notifyDismissed();
        }
    }

    /**
     * Public, but the views exist only after setContentView, so it is only usable from onCreate
     * onward.
     */
    public void initViews() {
        userName = findViewById(R.id.tv_user_name);
        logoutButton = findViewById(R.id.button_logout);
        loginImage = findViewById(R.id.iv_wx_loin);
        TextView loginDescribe = findViewById(R.id.tv_login_describe);
        ImageView line = findViewById(R.id.iv_line);
        userHeader = findViewById(R.id.iv_user_header);

        // 224 + 242 + 224 = 690, the root's design width.
        ScreenAdapter.setScaledTextSize(logoutButton, 32);

        ScaleFacade.setScaledLayout(userName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40, 0, 0);
        ScaleFacade.setScaledLayout(logoutButton, 242, 112, 224, 0, 224, 32);
        ScaleFacade.setScaledLayout(userHeader, 270, 270, 210, 95, 210, 0);
        ScaleFacade.setScaledLayout(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 48, 34, 48, 0);
        ScaleFacade.setScaledLayout(loginDescribe, 690, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 44, 0, 0);
        // Login image: 169 + 354 + 169 = 690, centered across the root with a 51-unit bottom
        // margin.
        ScaleFacade.setScaledLayout(loginImage, 354, 74, 169, 0, 169, 51);

        ScreenAdapter.setScaledTextSize(loginDescribe, 32);
        ScreenAdapter.setScaledTextSize(userName, 36);
        // Starts in the logged-out look, with logout hidden until showWeixinUser or showLoggedIn
        // reveals it.
        logoutButton.setVisibility(View.INVISIBLE);

        userName.setGravity(Gravity.CENTER);

        bindListeners();
    }

    // 绑定监听器到View上
    private void bindListeners() {
        loginImage.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no network the image asks the listener for onLogout instead of onLogin; the
        // listener must be set before the first click, or this throws a NullPointerException.
        if (v.getId() == R.id.iv_wx_loin) {
            if (!NetworkChecker.isNetworkConnected()) {
                loginListener.onLogout();
            } else {
                loginListener.onLogin();
            }
        }

        // Logout resets the view and the stored keys and notifies the dismiss callback without
        // closing the dialog.
        if (v.getId() == R.id.button_logout) {
            ToastUtils.showToastIfAllowed("您已退出帐号");
            // The empty id makes updateLoginState remove all three stored user keys.
            updateLoginState(false, "", "", "");
            notifyDismissed();
        }
    }

    private void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * Shows the logout button and avatar and stores the id, avatar URL and name from the given
     * user; a null user throws.
     */
    public void showWeixinUser(WXMobileUserInfo wxMobileUserInfo) {
        updateLoginState(true, wxMobileUserInfo.getUserid(), wxMobileUserInfo.getHeadimgurl(), wxMobileUserInfo.getNickname());
    }

    /**
     * The id alone decides what is stored. An empty id removes USER_ID, USER_HEADER and USER_NAME,
     * even when a header or name is passed. The header is only loaded when loggedIn is true.
     */
    private void updateLoginState(boolean loggedIn, String id, String header, String newName) {
        if (loggedIn) {
            logoutButton.setVisibility(View.VISIBLE);
            loginImage.setVisibility(View.INVISIBLE);
            loadUserHeader(header);
        } else {
            logoutButton.setVisibility(View.INVISIBLE);
            loginImage.setVisibility(View.VISIBLE);
        }
        setUserName(newName);
        // IS_LOGIN follows loggedIn regardless of the id, so loggedIn true with an empty id stores
        // true while removing the user keys.
        SpUtil.putBoolean(SpKey.IS_LOGIN, loggedIn);
        if (TextUtils.isEmpty(id)) {
            SpUtil.remove(SpKey.USER_ID);
        } else {
            SpUtil.putString(SpKey.USER_ID, id);
        }
        if (TextUtils.isEmpty(id)) {
            SpUtil.remove(SpKey.USER_HEADER);
        } else {
            SpUtil.putString(SpKey.USER_HEADER, header);
        }
        if (TextUtils.isEmpty(id)) {
            SpUtil.remove(SpKey.USER_NAME);
        } else {
            SpUtil.putString(SpKey.USER_NAME, newName);
        }
    }

    public void loadUserHeader(String header) {
        ImageLoader2.getInstance().loadImage(header, userHeader, R.drawable.icon_wx_login_default);
    }

    public void setUserName(String name) {
        userName.setText(name);
    }

    /**
     * Only toggles the two views; unlike showWeixinUser it neither loads an avatar nor writes
     * preferences.
     */
    public void showLoggedIn() {
        logoutButton.setVisibility(View.VISIBLE);
        loginImage.setVisibility(View.INVISIBLE);
    }

    // 设置监听
    public void setLoginListener(LoginActionListener listener) {
        this.loginListener = listener;
    }

    public void setDismissListener(OnDismissedCallback listener) {
        this.dismissListener = listener;
    }

    /**
     * onClick calls onLogin when the network is connected and onLogout when it is not.
     */
    public static interface LoginActionListener {
        void onLogin();

        void onLogout();

    }

    /**
     * Fired from onDismiss and from the logout button.
     */
    public interface OnDismissedCallback {

        void onDismissed();

    }
}
