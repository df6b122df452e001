/*
 * Runs a WeChat sign-in screen. On creation it shows a login dialog, then either fills it from
 * saved preferences when already logged in or starts WeChat authorization. Credentials come from
 * decrypted config values; if either is missing they are requested from the server through
 * WxLoginHelper, and the reply arrives in onResourceLoaded. After that the SDK delivers an auth
 * code to onResp, and the helper exchanges it for a token, validates it and fetches the profile.
 * Any failure along that chain ends in onUserInfoLoaded(null), which shows a failure toast.
 */
package com.tv.wellavex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventDispatcher;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tv.wellavex.GlobalConfig;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.MobileUserInfo;
import com.tv.wellavex.bean.MobileWeiXinLoginResult;
import com.tv.wellavex.bean.WXMobileUserInfo;
import com.tv.wellavex.bean.WXResourceData;
import com.tv.wellavex.ui.login.WeixinLoginDialog;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.crypto.DesCipher;
import com.tv.wellavex.wxapi.helper.WxLoginHelper;

/**
 * 微信登录界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, WeixinLoginDialog.OnDismissedCallback, WeixinLoginDialog.LoginActionListener {

    /**
     * Created only once an app id is known and stays null until then, so sendAuthRequest and
     * onNewIntent check it before use.
     */
    private IWXAPI api;
    private WeixinLoginDialog loginDialog;
    /**
     * Holds decrypted values; an empty string means not yet known, which startWxAuth takes as the
     * cue to fetch credentials from the server.
     */
    private String appId = "";
    private String appSecret = "";
    private WxLoginHelper loginHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weixin);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loginHelper=new WxLoginHelper(this);
        // The dialog must exist before routing, because restoreUserInfo and the later network
        // callbacks write into it.
        initLoginDialog();
        // Must run before routeByLoginState, since startWxAuth reads appId and appSecret.
        loadAppIds();
        routeByLoginState();
    }
    //根据登录状态处理
    private void routeByLoginState() {
        // A device with no stored flag reads false and goes through authorization.
        boolean isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);

        if (isLogin) {
            restoreUserInfo();

        } else {
            startWxAuth();
        }
    }

    /**
     * 重新执行授权
     */
    private void startWxAuth() {
        if (!TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.appSecret)) {
            api = WXAPIFactory.createWXAPI(this, this.appId, true);
            registerApp(this.appId);

            try {
                // Lets the SDK process the launch intent so that a response delivered with it
                // reaches onResp; a NullPointerException here is only logged.
                api.handleIntent(getIntent(), this);
            } catch (NullPointerException e) {
                e.printStackTrace();

            }
        } else {
            if (this.loginHelper != null) {
                // With no local credentials, fetches them from the server; the reply continues in
                // onResourceLoaded.
                this.loginHelper.requestResource();
            }
        }
    }

    private void restoreUserInfo() {
        // Header and name fall back to empty strings when nothing is stored.
        this.loginDialog.loadUserHeader(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""));
        this.loginDialog.setUserName(SpUtil.getString(SpUtil.SpKey.USER_NAME, ""));
        this.loginDialog.showLoggedIn();

    }

    private void loadAppIds() {
        if (!TextUtils.isEmpty(GlobalConfig.wxAppId)) {
            this.appId = DesCipher.decrypt(GlobalConfig.wxAppId);
        }

        if (!TextUtils.isEmpty(GlobalConfig.wxAppSecret)) {
            this.appSecret = DesCipher.decrypt(GlobalConfig.wxAppSecret);
        }
    }

    private void initLoginDialog() {
        loginDialog = new WeixinLoginDialog(this, R.style.BaseDialog);
        loginDialog.setLoginListener(this);
        loginDialog.setDismissListener(this);
        loginDialog.show();
    }

    /**
     * 注册app id
     *
     * @param appid APP ID
     */
    public void registerApp(String appid) {
        api.registerApp(appid);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK continues the chain; any other code is dropped without feedback and the
        // dialog stays as it is.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 用户同意
            String code = ((SendAuth.Resp) baseResp).code;

            if (this.loginHelper != null) {
                this.loginHelper.requestAccessToken(this.appId, this.appSecret, code);
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls, such as the one in
        // onResourceLoaded, see the newest one.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    /**
     * 申请登录授权
     */

    public void sendAuthRequest() {

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile, which requestWxUserInfo relies on
        // later.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_wellavex";
        if (api != null) {
            api.sendReq(req);
        }
    }

    @Override
    public void onLogin() {
        sendAuthRequest();
    }

    @Override
    public void onLogout() {
        // Shows a network error toast only; no stored login state is cleared.
        ToastUtils.showToastIfAllowed("无法连接到网络，请检查您的网络配置");
    }

    @Override
    public void onDismissed() {
        // Closing the dialog ends the activity, and onDestroy then cancels any pending requests.
        finish();
    }

    /**
     * Server credentials overwrite the current ones only when non-empty. Unlike startWxAuth, only
     * the app id is required to continue, and the current intent is then handled again.
     */
    public void onResourceLoaded(WXResourceData data) {
        String appid = data.getAppid();
        String appsecret = data.getAppsecret();
        if (!TextUtils.isEmpty(appid)) {
            this.appId = DesCipher.decrypt(appid);
        }
        if (!TextUtils.isEmpty(appsecret)) {
            this.appSecret = DesCipher.decrypt(appsecret);
        }

        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(WXEntryActivity.this, this.appId, false);
            registerApp(this.appId);
            try {
                api.handleIntent(getIntent(), this);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both token and openid must be present before the token is validated; otherwise the login
     * fails at once.
     */
    public void onAccessTokenLoaded(MobileWeiXinLoginResult result) {
        String access_token = result.getAccess_token();
        String openid = result.getOpenid();

        if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(openid)) {
            if (this.loginHelper != null) {
                this.loginHelper.validateAccessToken(access_token, openid);
            }
        } else {
            // WeChat's error reply (errcode, no token) ends the login as a failure
            onUserInfoLoaded(null);
        }
    }

    /**
     * Called by the validation callback once the server accepts the token.
     */
    public void requestUserInfo(String accessToken, String openId) {
        if (this.loginHelper != null) {
            loginHelper.requestWxUserInfo(accessToken, openId);
        }
    }

    /**
     * Final step and shared failure sink: null means some earlier step failed. A non-null info
     * whose inner profile is null does nothing and posts no login event.
     */
    public void onUserInfoLoaded(MobileUserInfo info) {
        if (info == null) {
            ToastUtils.showToastIfAllowed("微信登录失败");
        } else {
            if (loginDialog != null) {
                WXMobileUserInfo wxMobileUserInfo = info.getInfo();
                if (wxMobileUserInfo != null) {
                    this.loginDialog.showWeixinUser(wxMobileUserInfo);
                    EventDispatcher.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGIN));

                }

            }
        }
    }



    @Override
    protected void onDestroy() {
        if(this.loginHelper!=null){
            // Cancelling by tag stops pending requests whose callbacks would otherwise call into
            // this destroyed activity.
            this.loginHelper.cancelRequests();
        }
        if (loginDialog != null) {
            this.loginDialog.dismiss();
        }
        super.onDestroy();
    }
}
