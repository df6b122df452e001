package com.tv.wellavex.ui.welfare.buyrecord;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingDialog;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.BuyRecordDialog;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.CdkDialog;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyRecordActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** The records screen of a user with one unpaid order. */
    private static BuyRecordActivity withAnUnpaidOrder() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        // the phone scans the pay code of card 11: the server creates the order, which stays unpaid
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")));
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.service.example/v2/wx/buycard?user_id=u1&cardid=11&times=1").openConnection(proxy);
        assertTrue(c.getResponseCode() == 200);
        BuyRecordActivity activity = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_buy_record_recycler_view);
        assertTrue(LocalServer.await(() -> list.getAdapter().getItemCount() == 1));
        return activity;
    }

    @Test
    public void anUnpaidOrderOpensItsPayQrAndNoCodeAndCanBeCancelled() throws Exception {
        BuyRecordActivity activity = withAnUnpaidOrder();
        RecyclerView list = activity.findViewById(R.id.activity_buy_record_recycler_view);
        // the loading dialog is gone once the records are shown (else it keeps the remote's keys)
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof BuyRecordDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        long twoPolls = System.currentTimeMillis() + 2500;
        LocalServer.await(() -> System.currentTimeMillis() > twoPolls);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CdkDialog);
        // cancelling the order takes it off the list (the server's answer is the text the screen matches)
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_order_cancel_tv);
        assertTrue(cancel.getWidth() > 0); // it had no word, so no width
        cancel.performClick();
        assertTrue(LocalServer.await(() -> list.getAdapter().getItemCount() == 0));
        // and it stays gone on re-entry (the server answered it back as unpaid)
        activity.finish();
        BuyRecordActivity again = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        assertTrue(LocalServer.await(() -> again.findViewById(R.id.activity_buy_record_no_record_iv).getVisibility() == View.VISIBLE));
        RecyclerView records = again.findViewById(R.id.activity_buy_record_recycler_view);
        assertTrue(records.getAdapter() == null || records.getAdapter().getItemCount() == 0);
    }

    @Test
    public void menuOnAFreshPayQrKeepsItShown() throws Exception {
        RecyclerView list = withAnUnpaidOrder().findViewById(R.id.activity_buy_record_recycler_view);
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof BuyRecordDialog));
        // no expiry or failure mask yet, so MENU has nothing to refresh (it crashed on the unset mask)
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
