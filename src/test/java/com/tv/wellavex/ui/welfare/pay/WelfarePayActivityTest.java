package com.tv.wellavex.ui.welfare.pay;

import android.app.Dialog;
import android.content.Intent;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.CdkDialog;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelfarePayActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private long orderPolls() {
        return server.server.recordedRequests().stream().filter(r -> r.contains("/v2/mall/orderstatus")).count();
    }

    @Test
    public void anUnpaidOrderIsPolledButNeverYieldsACode() {
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfarePayActivity.class)
                .putExtra("payVipCardSelectedPosition", 0).putExtra("carTypeId", "1");
        Robolectric.buildActivity(WelfarePayActivity.class, intent).setup();
        assertTrue(LocalServer.await(() -> orderPolls() >= 2));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown instanceof CdkDialog && shown.isShowing());
        assertTrue(server.server.recordedRequests().toString().contains("/v2/mall/cardlist"));
    }
}
