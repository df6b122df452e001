package com.tv.wellavex.ui.welfare.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.CdkDialog;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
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
        WelfarePayActivity activity = Robolectric.buildActivity(WelfarePayActivity.class, intent).setup().get();
        assertTrue(LocalServer.await(() -> orderPolls() >= 2));
        // both cards of the type are listed (a card's row filled the whole list)
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.activity_pay_good_list_vgv)).getChildCount());
        // the price under the pay code: how it is paid, then the card's price (the server sent a price as "payment")
        assertEquals("微信扫码支付25.0元", ((TextView) activity.findViewById(R.id.activity_pay_price_tv)).getText().toString());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown instanceof CdkDialog && shown.isShowing());
        assertTrue(server.server.recordedRequests().toString().contains("/v2/mall/cardlist"));
    }
}
