/*
 * Opens the member-buy activity with the extra id 7 and waits until the server data sets the
 * description text. It then checks that the QR area and the buy view are visible, and that the buy
 * view has a width and holds the focus.
 */
package com.tv.wellavex.ui.memberbuy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberBuyActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsThePartnerOfferWithItsQrCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberBuyActivity.class).putExtra("id", "7");
        MemberBuyActivity activity = Robolectric.buildActivity(MemberBuyActivity.class, intent).setup().get();
        TextView describe = activity.findViewById(R.id.activity_menbey_tv_describe);
        // The recorded requests serve as the failure message, so a failed wait shows what the
        // activity asked the server for.
        assertTrue(server.server.recordedRequests().toString(),
                LocalServer.await(() -> "扫码开通会员".equals(describe.getText().toString())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_memeber_buy_rl_qr).getVisibility());
        View buy = activity.findViewById(R.id.activity_member_buy_lottieview);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // the buy button takes the focus the code gives it (it had no size and could not)
        assertTrue(buy.isFocused() && buy.getWidth() > 0);
    }
}
