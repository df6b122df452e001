/*
 * Robolectric tests of the coupon screen, run against the LocalServer rule's backend. The first
 * test checks that a stored user id is enough to load the coupons, and that each tile keeps a
 * fixed width on a TV-sized configuration. The second test presses the centre key on the list and
 * follows the intent it starts into the card list. Both tests write the user id through SpUtil
 * before they build the activity.
 */
package com.tv.wellavex.ui.welfare.coupon;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.start.RemoteControl;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * The rule supplies the local server that answers the screens' requests and records them for
     * the later assertions.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** On a TV (out of touch mode) the grid has two columns of a fixed width. */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = RemoteControl.TvResources.class)
    public void showsTheUsersCoupons() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView coupons = activity.findViewById(R.id.activity_coupon_recycler_view);
        // The load is asynchronous, so the test polls through LocalServer.await until the adapter
        // has items and the RecyclerView has laid out at least one child; checking only the item
        // count could leave getChildAt(0) null on the next line.
        assertTrue(LocalServer.await(() -> coupons.getAdapter().getItemCount() > 0 && coupons.getChildCount() > 0));
        // a coupon keeps its own width in its wider column, so the focused one, scaled up, clears its neighbour
        assertEquals(ScreenAdapter.toPxWidth(864), coupons.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void usingACouponOpensTheCardListInCouponMode() {
        // Unlike the first test, this one sets the login flag as well as the user id.
        SpUtil.putBoolean(SpUtil.SpKey.IS_LOGIN, true);
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView coupons = activity.findViewById(R.id.activity_coupon_recycler_view);
        assertTrue(LocalServer.await(() -> coupons.getAdapter().getItemCount() > 0));
        // The centre key goes to the RecyclerView itself rather than to a child view, so it acts
        // on the item that the list hands the key to.
        coupons.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        // getNextStartedActivity returns the intent Robolectric captured from startActivity; it is
        // null if no coupon reacted to the key, and the next line would then throw.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipCardListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_coupon", false));

        // In coupon mode the card list shows the cards but never offers the voucher pop-up.
        VipCardListActivity cardList = Robolectric.buildActivity(VipCardListActivity.class, started).setup().get();
        RecyclerView cards = cardList.findViewById(R.id.activity_welfare_vgv);
        assertTrue(LocalServer.await(() -> cards.getAdapter().getItemCount() > 0));
        // Joining the recorded requests into one string lets a single contains check show that no
        // pop-voucher request was made, checked only after the card list has loaded.
        assertFalse(server.server.recordedRequests().toString().contains("/v2/mall/popvouchers"));
    }
}
