/*
 * Dialog that shows either a QR-code login or, when preferences already mark the user as logged
 * in, the stored avatar and name with a logout button. onCreate places the window, finds and sizes
 * the views, wires listeners, prepares the WebView and then calls updateLoginState, which on the
 * logged-out path creates a LoginQrPresenter and asks it for a QR code. The QR data loads a page
 * in the WebView. QrWebViewClient feeds that page's source to SourceJsBridge, which pulls out an
 * image link for the presenter to save. The saved file is shown and qrLoaded set, and the next
 * finished page load starts polling with authId. A successful login writes the user to preferences
 * and either hands off to the callback or switches the dialog to its logged-in layout, and
 * dismissing cancels requests and destroys the WebView.
 */
package com.tv.wellavex.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.prefs.SpUtil.SpKey;
import com.wellavex.provider.support.bus.AppEventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.UserInfo;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.mine.model.LoginData;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.dataUtil.FileDownloader;
import com.tv.wellavex.utils.dataUtil.MiscUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.List;

/**
 * 扫码登录弹窗
 */
public class QrCodeLoginDialog extends Dialog implements DialogInterface.OnDismissListener,
        View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Destroyed and set to null in onDismiss, which is why the later QR callbacks check it before
     * use.
     */
    private WebView webView;//二维码webview
    private ImageView loginBg;//未登录时的背景
    private TextView loadTipText;//未登录时加载二维码提示的文本
    private ImageView qrPic;//二维码的图片
    private ImageView qrBackground;//二维码的背景
    private ImageView qrFloor;//二维码的底图
    private ImageView dividerLine;//分割线
    private TextView loginUserName;//登陆用户的姓名
    private TextView loginAfterTip;//登录后底部的提示文本
    private Button logoutButton;//登出的按钮
    private ImageView focusHeader;//头像选中框
    private ImageView userHeader;//登陆账号的头像
    /**
     * Set once the QR image is displayed and cleared by resetQrState; it blocks further saves in
     * loadQrCode and is required before onPageFinished starts polling.
     */
    private boolean qrLoaded;//二维码是否已加载完成
    /**
     * Taken from the QR response in onQrCodeReceived and passed to the presenter when polling
     * starts.
     */
    private String authId;//二维码登录凭证,用于轮询登录状态
    private TextView unloginTitle;//未登录时的页面标题
    private TextView unloginDescribe;//未登录时页面底部的描述性内容
    private RelativeLayout loggedInRoot;//登录后的布局
    private RelativeLayout loggedOutRoot;//未登录时的布局
    /**
     * Created only on the logged-out path of updateLoginState, so it stays null when the dialog
     * opens already logged in; onDismiss checks for that.
     */
    private LoginQrPresenter qrPresenter;
    /**
     * Chooses which description text findViews puts at the bottom of the logged-out layout.
     */
    private boolean paid = false;
    /**
     * When set, a successful login calls it instead of switching the dialog to its own logged-in
     * layout and posting the LOGIN event.
     */
    private QrCodeLoginDialog.LoginCompletedCallback loginCallback;

    /**
     * Window x position in design units, converted to pixels in onCreate; the four-argument
     * constructor replaces the default before onCreate reads it.
     */
    private int xOffset = 615;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(R.layout.dialog_new_login_qrcode);
        // Pins the window to the top-left corner, offsets it by xOffset and 159 design units,
        // sizes it to 690 by 762 and dims what lies behind it by half.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            window.setLayout(ScreenAdapter.toPxWidth(690), ScreenAdapter.toPxHeight(762));
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = SizeConverter.toWidthPx(xOffset);
            params.y = SizeConverter.toHeightPx(159);
            params.alpha = 1f;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
        }

        // findViews has to come first because every later step uses the fields it assigns, and
        // updateLoginState comes last because it may start the QR request and move focus.
        findViews();//获得布局中的对象
        layoutViews();

        bindListeners();//给button设置监听
        setupWebView();
        updateLoginState();
    }

    /**
     * Registers the dialog as its own dismiss listener so that closing it runs the cleanup in
     * onDismiss.
     */
    public QrCodeLoginDialog(Context context, int theme, boolean paid) {
        super(context, theme);
        this.paid = paid;
        setOnDismissListener(this);
    }

    /**
     * xOffset is assigned after the chained constructor but before onCreate, which only runs when
     * the dialog is first shown.
     */
    public QrCodeLoginDialog(Context context, int theme, boolean paid, int xOffset) {
        this(context, theme, paid);
        this.xOffset = xOffset;
    }

    /**
     * Decides the layout from the stored IS_LOGIN flag. When it is true, shows the stored avatar
     * and name and focuses the avatar; otherwise shows the QR layout and starts a fresh QR request
     * through a new presenter.
     */
    private void updateLoginState() {
        if (SpUtil.getBoolean(SpKey.IS_LOGIN, false)) {
            loggedOutRoot.setVisibility(View.INVISIBLE);
            loggedInRoot.setVisibility(View.VISIBLE);
            userHeader.setFocusable(true);
            userHeader.requestFocus();
            ImageLoader2.getInstance().loadImage(SpUtil.getString(SpKey.USER_HEADER, ""), userHeader, 0);
            loginUserName.setText(SpUtil.getString(SpKey.USER_NAME, ""));
        } else {
            loggedOutRoot.setVisibility(View.VISIBLE);
            loggedInRoot.setVisibility(View.INVISIBLE);
            qrPresenter = new LoginQrPresenter(this);
            qrPresenter.fetchQrCode();
        }
    }

    /**
     * Sizes views in design units as width, height, then left, top, right and bottom margins.
     */
    private void layoutViews() {
        ScreenAdapter.setScaledLayout(loggedInRoot, 690, 762, 0, 0, 0, 0);
        ScreenAdapter.setScaledLayout(loggedOutRoot, 690, 762, 0, 0, 0, 0);

        //未登录时的总根布局
        ScreenAdapter.setScaledLayout(webView, 690, 762, 0, 0, 0, 0);
        ScreenAdapter.setScaledLayout(loginBg, 690, 762, 0, 0, 0, 0);//二维码的背景
        ScreenAdapter.setScaledLayout(loadTipText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 347, 0, 0);//加载二维码的提示文本
        // For example, the QR image gets 135 + 420 + 135 = 690, which centers it across the
        // 690-wide root.
        ScreenAdapter.setScaledLayout(qrPic, 420, 420, 135, 179, 135, 0);//二维码
        ScreenAdapter.setScaledLayout(qrBackground, 690, 762, 0, 0, 0, 0);//二维码的背景
        //登录后的总根布局
        ScreenAdapter.setScaledLayout(userHeader, 270, 270, 210, 111, 210, 0);//用户头像
        ScreenAdapter.setScaledLayout(focusHeader, 345, 345, 172, 74, 172, 0);//用户头像选中框
        ScreenAdapter.setScaledLayout(dividerLine, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 48, 33, 48, 0);//分割线
        ScreenAdapter.setScaledLayout(loginUserName, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 407, 0, 0);//用户名
        ScreenAdapter.setScaledLayout(loginAfterTip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 45, 0, 0);//底部文本
        ScreenAdapter.setScaledLayout(logoutButton, 242, 112, 224, 0, 224, 32);//退出按钮
        //公共
        ScreenAdapter.setScaledLayout(unloginTitle, 690, LayoutParams.WRAP_CONTENT, 0, 42, 0, 0);
        ScreenAdapter.setScaledLayout(qrFloor, 504, 504, 93, 136, 93, 0);
        ScreenAdapter.setScaledLayout(unloginDescribe, 690, LayoutParams.WRAP_CONTENT, 0, 0, 0, 41);//底部文本

        ScreenAdapter.setScaledTextSize(unloginTitle, 36);
        ScreenAdapter.setScaledTextSize(loadTipText, 32);
        ScreenAdapter.setScaledTextSize(unloginDescribe, 32);
        ScreenAdapter.setScaledTextSize(loginUserName, 36);
        ScreenAdapter.setScaledTextSize(logoutButton, 32);
        ScreenAdapter.setScaledTextSize(loginAfterTip, 32);
    }

    private void setupWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("enable();", null);
        } else {
            webView.loadUrl("javascript:enable();");
        }
        // Exposes SourceJsBridge to page scripts as window.java_obj, the name that the script
        // injected in onLoadResource calls.
        webView.addJavascriptInterface(new SourceJsBridge(), "java_obj");
        // Keeps the WebView out of the focus chain so D-pad focus stays on the dialog's own avatar
        // and logout button.
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.LOW);
        // JavaScript is needed both for the loaded page and for the injected script that reads
        // back its source.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false); // 不支持缩放

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setBuiltInZoomControls(false);

        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    //获得对象
    private void findViews() {
        loggedOutRoot = this.findViewById(R.id.dialog_login_qrcode_rl_unlogin_root);
        loggedInRoot = this.findViewById(R.id.dialog_login_qrcode_rl_login_root);
        webView = findViewById(R.id.dialog_login_qrcode_webview);
        loginBg = this.findViewById(R.id.dialog_login_qrcode_iv_login_bg);
        loadTipText = this.findViewById(R.id.dialog_login_qrcode_tv_load_qrcode_text_tip);
        qrPic = this.findViewById(R.id.dialog_login_qrcode_iv_show_qrcode_pic);
        qrBackground = this.findViewById(R.id.dialog_login_qrcode_iv_bg);
        qrFloor = this.findViewById(R.id.dialog_login_qrcode_iv_qrcode_floor);
        dividerLine = this.findViewById(R.id.dialog_login_qrcode_v_line);
        focusHeader = this.findViewById(R.id.dialog_login_qrcode_iv_show_focus_header);
        userHeader = this.findViewById(R.id.dialog_login_qrcode_iv_user_header);
        loginUserName = this.findViewById(R.id.dialog_login_qrcode_tv_login_User_name);
        loginAfterTip = this.findViewById(R.id.dialog_login_qrcode_tv_login_after_text_tip);
        logoutButton = this.findViewById(R.id.dialog_login_qrcode_btn_logout);
        unloginDescribe = findViewById(R.id.dialog_login_qrcode_tv_unlogin_describe);
        unloginTitle = findViewById(R.id.dialog_login_qrcode_tv_unlogin_title);
        // The title text is fixed, while the description depends on paid and can be replaced later
        // through setUnloginDescribe.
        unloginTitle.setText("微信扫一扫");
        if (!paid) {
            unloginDescribe.setText("登录后自动备份观看记录");
        } else {
            unloginDescribe.setText("本片是付费影片,请先登录后购买");
        }

        logoutButton.setFocusableInTouchMode(false);
        loadTipText.setGravity(Gravity.CENTER);

        unloginDescribe.setGravity(Gravity.CENTER);
        unloginTitle.setGravity(Gravity.CENTER);
        unloginDescribe.setTextColor(Color.WHITE);
        unloginTitle.setTextColor(Color.WHITE);
        qrFloor.setVisibility(View.VISIBLE);
    }

    /**
     * Calls show() first so that onCreate has run and unloginDescribe exists before the
     * description is replaced with the given text.
     */
    public void showQrCode(String text) {
        show();

        setUnloginDescribe(text);
    }

    /**
     * Does nothing before onCreate, because the view is still null until findViews runs.
     */
    public void setUnloginDescribe(String describeTxt) {
        if (unloginDescribe != null)
            unloginDescribe.setText(describeTxt);
    }

    //给控件注册监听
    private void bindListeners() {
        // Only the avatar and the logout button get listeners, and their key and focus events all
        // go to this dialog's own onKey and onFocusChange.
        userHeader.setOnKeyListener(this);
        logoutButton.setOnKeyListener(this);
        logoutButton.setOnFocusChangeListener(this);
        userHeader.setOnFocusChangeListener(this);

        logoutButton.setOnClickListener(this);
    }

    /**
     * 登出用户
     */
    private void logoutUser() {
        // Clears the four stored login keys and posts a LOGOUT event without changing the layout,
        // so both callers dismiss the dialog right after.
        ToastUtils.showToastIfAllowed("您已退出帐号");
        SpUtil.remove(SpKey.IS_LOGIN);
        SpUtil.remove(SpKey.USER_NAME);
        SpUtil.remove(SpKey.USER_HEADER);
        SpUtil.remove(SpKey.USER_ID);
        AppEventBus.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGOUT));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the presenter's pending requests; the presenter is null when the dialog was opened
        // logged in.
        if (qrPresenter != null) {
            qrPresenter.cancelRequests();
        }

        // Pauses, empties and destroys the WebView, then nulls the field so the QR callbacks that
        // check it skip their WebView steps.
        if (dialog != null && webView != null) {
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    /**
     * The preferences are written before the callback, so onLoggedIn already sees the logged-in
     * state. A LOGIN_TYPE_LOGIN event is posted only when no callback is set.
     */
    void onLoginSuccess(UserInfo userInfo) {
        SpUtil.putBoolean(SpKey.IS_LOGIN, true);
        SpUtil.putString(SpKey.USER_ID, userInfo.getUserid());
        SpUtil.putString(SpKey.USER_HEADER, userInfo.getHeadimgurl());
        SpUtil.putString(SpKey.USER_NAME, userInfo.getNickname());

        if (loginCallback != null) {
            loginCallback.onLoggedIn();
        } else {
            // Without a callback, the dialog switches itself to the logged-in layout using the
            // user info just received rather than rereading preferences.
            loggedInRoot.setVisibility(View.VISIBLE);
            loggedOutRoot.setVisibility(View.INVISIBLE);
            userHeader.setFocusable(true);
            userHeader.requestFocus();

            ImageLoader2.getInstance().loadImage(userInfo.getHeadimgurl(), userHeader, 0);
            loginUserName.setText(userInfo.getNickname());
            AppEventBus.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGIN));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For the logout button the button's own background changes, but for the avatar the border
        // image behind it (focusHeader) changes instead.
        if (v == logoutButton) {
            ImageBackgroundUtils.setBackgroundRes(logoutButton, hasFocus ? R.drawable.button_login_fouce : R.drawable.button_logout);
        }
        if (v == userHeader) {
            ImageBackgroundUtils.setBackgroundRes(focusHeader, hasFocus ? R.drawable.user_header_border_fouce : R.drawable.user_header_border);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == logoutButton) {
            logoutAndDismiss();
        }
    }

    private void logoutAndDismiss() {
        logoutUser();
        dismiss();
    }

    /**
     * The handlers' results are returned, so keys they handle do not go on to default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keys on the avatar go to handleLoggedOutKey and keys on the logout button go to
        // handleLoggedInKey; any other view is left unhandled.
        if (v == userHeader) {
            return handleLoggedOutKey(keyCode, event);
        }
        if (v == logoutButton) {
            return handleLoggedInKey(keyCode, event);
        }
        return false;
    }

    /**
     * On key-down, BACK closes through onBackPressed, UP returns focus to the avatar, CENTER logs
     * out and closes, and LEFT, RIGHT and DOWN are swallowed so focus stays on the button; key-up
     * and other keys return false.
     */
    private boolean handleLoggedInKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Makes the avatar focusable again, because moving down to the button turned
                    // its focusability off.
                    userHeader.setFocusable(true);
                    userHeader.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    logoutUser();
                    dismiss();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
            }
        }
        return false;
    }

    /**
     * On key-down, BACK closes, LEFT, RIGHT and UP are swallowed, and DOWN makes the avatar
     * unfocusable before moving focus to the logout button; key-up and other keys return false.
     */
    private boolean handleLoggedOutKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    userHeader.setFocusable(false);
                    logoutButton.requestFocus();
                    return true;
            }
        }
        return false;
    }


    /**
     * 二维码请求成功,加载二维码页面
     */
    void onQrCodeReceived(LoginData loginData) {
        // Stores the authid for polling and loads the redirect URL with QrWebViewClient, whose
        // hooks pull the QR image out of that page; any exception, such as one from a null
        // loginData, is only logged.
        try {
            authId = loginData.getAuthid();
            String redirectUrl = loginData.getRedirecturl();
            if (webView != null) {
                webView.setWebViewClient(new QrWebViewClient());
                webView.loadUrl(redirectUrl);
            }
        } catch (Exception e) {
            Log.e(QrCodeLoginDialog.class.getSimpleName(), "onRequestQrCodeSuccess", e);
        }
    }

    /**
     * 请求失败
     */
    void showQrLoadFailed() {
        if (loadTipText != null)
            loadTipText.setText("二维码加载失败...");
    }

    /**
     * Hides the tip text and the WebView, shows the background and displays the saved file as the
     * QR image. Setting qrLoaded here blocks further saves and lets the next onPageFinished start
     * polling.
     */
    void onQrImageDownloaded(String bitmapPath) {
        try {
            loadTipText.setVisibility(View.INVISIBLE);
            if (webView != null) {
                webView.setVisibility(View.INVISIBLE);
            }
            loginBg.setVisibility(View.VISIBLE);
            qrLoaded = true;
            ImageLoader2.getInstance().displayImage("file://" + bitmapPath, qrPic);//直接在view上面加载二维码

        } catch (Exception e) {
            Log.e(QrCodeLoginDialog.class.getSimpleName(), "onRequestDownLoadBitmapSuccess", e);
        }
    }

    /**
     * Keeps navigation inside the WebView, sends each page's source to the JS bridge, cancels on
     * SSL errors and starts polling once the QR image is shown.
     */
    private class QrWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this view and returning true keeps redirects inside the dialog's
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Polls only after the QR image has been shown and while preferences still mark the
            // user as logged out, so a page that finishes earlier starts nothing.
            if (qrLoaded && !SpUtil.getBoolean(SpKey.IS_LOGIN, false)) {
                qrPresenter.pollLoginStatus(getContext(), authId);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // Runs for every resource the page loads, so getSource can receive the page source
            // many times; the qrLoaded check in loadQrCode stops repeat saves once the image is
            // shown.
            super.onLoadResource(view, url);
            //注入脚本,把页面源码交给java_obj
            view.loadUrl("javascript:window.java_obj.getSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes a load with any certificate error fail instead of continuing.
            handler.cancel();
        }
    }

    //由源代码提取二维码
    private class SourceJsBridge {

        /**
         * 读取HTML源代码中img标签的src属性值,即二维码的链接
         */
        @JavascriptInterface
        public void getSource(String html) {
            // As a JavascriptInterface method, this runs on a WebView background thread, not the
            // UI thread.
            String tag = "img";//标签为img
            String attr = "src";//标签属性为src
            List<String> result_sets = MiscUtils.extractAttributeValues(html, tag, attr);
            if (result_sets.size() > 0) {//有数据
                // List.toString gives "[a, b]", so cutting the first and last characters leaves
                // the values joined by ", "; a single value "[/x/q.png]" becomes "/x/q.png", which
                // then gets the fixed host prepended.
                String resultStr = result_sets.toString();
                resultStr = resultStr.substring(1, resultStr.length() - 1);//截取开头开尾的中括号
                resultStr = "http://open.weixin.qq.com" + resultStr;
                loadQrCode(resultStr);
            }
        }
    }

    /**
     * 从url中截取出文件名并保存二维码图片
     */
    private void loadQrCode(String url) {
        if (!TextUtils.isEmpty(url) && !qrLoaded) {
            // Takes everything after the last slash, so ".../x/q.png" gives "q.png"; a URL with no
            // slash gives the whole URL, since lastIndexOf returns -1.
            String qrPicName = url.substring(url.lastIndexOf("/") + 1, url.length());
            // Prepares the download cache directory before asking the presenter to save the image.
            FileDownloader.initCacheDir();

            qrPresenter.saveQrImage(qrPicName, url);
        }
    }


    /**
     * Clears qrLoaded so that a later page scrape may save the image again, and shows the
     * load-failure text.
     */
    void resetQrState() {
        qrLoaded = false;
        loadTipText.setVisibility(View.VISIBLE);
        loadTipText.setText("二维码加载失败...");
    }

    /**
     * Must be set before a login succeeds for it to replace the dialog's own logged-in handling.
     */
    public void setLoginCallback(QrCodeLoginDialog.LoginCompletedCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Posts LOGIN_TYPE_BACK on back. Logout posts LOGIN_TYPE_LOGOUT and a login without a
     * callback posts LOGIN_TYPE_LOGIN.
     */
    @Override
    public void onBackPressed() {
        AppEventBus.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_BACK));
        dismiss();
    }

    /**
     * Implemented by callers that handle a successful login themselves; onLoginSuccess writes
     * preferences before calling it.
     */
    public interface LoginCompletedCallback {
        void onLoggedIn();
    }
}
