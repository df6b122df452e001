/*
 * Robolectric tests of the WeChat login screen, run without the WeChat app and without access to
 * WeChat's servers. The first test starts with blank WeChat credentials in GlobalConfig and checks
 * that tapping the login icon leaves the dialog up and the user logged out. The second test passes
 * onResp an auth response carrying a code, and checks that both the token exchange and the token
 * check report failure through the shared ToastDialog text.
 */
package com.tv.wellavex.wxapi;

import android.app.Dialog;
import android.widget.TextView;

import com.tv.wellavex.GlobalConfig;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.ToastDialog;
import com.tv.wellavex.wxapi.helper.WxLoginHelper;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void withoutTheWechatAppTheLoginGoesNowhere() {
        // a fresh start: no earlier personal-centre visit (or test in this JVM) has stored the WeChat app id yet,
        // so the screen fetches it from /fastsouauth/ first
        GlobalConfig.wxAppId = "";
        // Both statics are blanked because an earlier test in this JVM may have filled them, which
        // would skip the /fastsouauth/ fetch awaited below.
        GlobalConfig.wxAppSecret = "";
        Robolectric.buildActivity(WXEntryActivity.class).setup();
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().toString().contains("/fastsouauth/")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_wx_loin).performClick();
        // A fixed one-second delay whose result is not checked, giving a login that did go ahead
        // time to close the dialog or set IS_LOGIN.
        long later = System.currentTimeMillis() + 1000;
        LocalServer.await(() -> System.currentTimeMillis() > later);
        assertTrue(dialog.isShowing());
        assertFalse(SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false));
    }

    /** The code's exchange for a token, and the token's check, fail (WeChat's host is out of reach): each says so. */
    @Test
    public void aFailedTokenExchangeOrCheckIsShown() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp agreed = new SendAuth.Resp();
        // The code value is arbitrary; the exchange fails because the WeChat host cannot be
        // reached.
        agreed.code = "0a1b2c";
        activity.onResp(agreed);
        assertTrue(LocalServer.await(() -> "微信登录失败".equals(notice(activity))));
        ((TextView) ToastDialog.getInstance(activity).findViewById(R.id.tv_custom_toast_message)).setText("");
        // The notice text was cleared just before this call, so the next await can only succeed
        // once the token check writes the failure text again.
        new WxLoginHelper(activity).validateAccessToken("token", "openid");
        assertTrue(LocalServer.await(() -> "微信登录失败".equals(notice(activity))));
    }

    private static String notice(WXEntryActivity activity) {
        TextView text = ToastDialog.getInstance(activity).findViewById(R.id.tv_custom_toast_message);
        // findViewById may find no such view, so null is returned and the await keeps polling
        // instead of throwing.
        return text == null ? null : text.getText().toString();
    }
}
