package com.tv.wellavex.ui.welfare.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.start.RemoteControl;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.CdkDialog;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Scanner;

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

    /** Job 55: the order is for the card whose pay code the TV shows (the second card), not the type's first card. */
    @Test
    public void scanningTheShownCodeOrdersThatCard() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfarePayActivity.class)
                .putExtra("payVipCardSelectedPosition", 1).putExtra("carTypeId", "1");
        WelfarePayActivity activity = Robolectric.buildActivity(WelfarePayActivity.class, intent).setup().get();
        assertTrue(LocalServer.await(() -> orderPolls() >= 1));
        assertEquals("微信扫码支付68.0元", ((TextView) activity.findViewById(R.id.activity_pay_price_tv)).getText().toString());
        // the phone scans the code shown
        String url = RemoteControl.qrCode(activity.findViewById(R.id.activity_pay_qrcode_iv));
        assertEquals(200, get(url.replace("https:", "http:")).getResponseCode());
        // the TV's poll finds the unpaid order and reloads the list; the order is the second card's
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().stream().filter(r -> r.contains("/v2/mall/cardlist")).count() >= 2));
        String orders = new Scanner(get("http://api.videoapp.example/v2/mall/orderlist?user_id=u1").getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(orders, orders.contains("\"cardname\":\"季卡\"") && orders.contains("\"paytotal\":\"68.0\"") && !orders.contains("月卡"));
    }

    private static HttpURLConnection get(String url) throws Exception {
        return (HttpURLConnection) new URL(url).openConnection(new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort"))));
    }
}
