package com.tv.wellavex.ui.welfare.coupon;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheUsersCoupons() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView coupons = activity.findViewById(R.id.activity_coupon_recycler_view);
        assertTrue(LocalServer.await(() -> coupons.getAdapter().getItemCount() > 0));
    }
}
