package com.tv.wellavex.wxapi;

import android.app.Dialog;

import com.tv.wellavex.GlobalConfig;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.wellavex.provider.dal.prefs.SpUtil;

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
        GlobalConfig.wxAppSecret = "";
        Robolectric.buildActivity(WXEntryActivity.class).setup();
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().toString().contains("/fastsouauth/")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_wx_loin).performClick();
        long later = System.currentTimeMillis() + 1000;
        LocalServer.await(() -> System.currentTimeMillis() > later);
        assertTrue(dialog.isShowing());
        assertFalse(SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false));
    }
}
