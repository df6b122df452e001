/*
 * Robolectric tests of the VIP card list screen, served by LocalServer. They check that the cards
 * load with pictures sized to their tile, that rebinding a row to another position swaps its
 * picture, and that a coupon claim interrupted by a login is sent once after the login is
 * confirmed. The picture helper reaches two levels down, from an outer row list through the row's
 * inner card list to the first card's ImageView, and the tests compare the Bitmap objects it
 * returns by identity. The last test drives the server's login state itself and finds the screen's
 * dialogs through ShadowDialog.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.ui.welfare.vipcardlist.dialog.CouponDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipCardListActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheCardsOnSale() {
        VipCardListActivity activity = Robolectric.buildActivity(VipCardListActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.activity_welfare_vgv);
        assertTrue(LocalServer.await(() -> cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0));
        // a card's picture has the card's size (it was wrap_content: a blank tile)
        View picture = cards.getChildAt(0).findViewById(R.id.view_welfare_vip_card_item_bg_iv);
        // The widths are compared only after the await, once the children are laid out; before
        // layout both would be zero and the check would pass for the wrong reason.
        assertEquals(((View) picture.getParent()).getWidth(), picture.getWidth());
    }

    /** A row that the list binds again to another card type (as when it recycles it) shows that type's card. */
    @Test
    public void aRowBoundAgainShowsTheNewTypesCard() {
        VipCardListActivity activity = Robolectric.buildActivity(VipCardListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.activity_welfare_vgv);
        // Waits for two rows whose first pictures have both loaded and differ, so the later
        // identity check can only pass if the rebind really changed row 0's picture.
        assertTrue(LocalServer.await(() -> rows.getChildCount() == 2 && picture(rows, 0) != null && picture(rows, 1) != null
                && picture(rows, 0) != picture(rows, 1)));
        // Binding the first row's holder to position 1 by hand mimics a recycled row: the holder
        // and its views stay the same and only the bound data changes.
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 1);
        // The await allows for the picture loading asynchronously after the rebind; the test
        // expects row 0 to end up holding the very Bitmap object shown in row 1.
        assertTrue(LocalServer.await(() -> picture(rows, 0) == picture(rows, 1)));
    }

    /** The loaded picture of the first card of the row, or null while it has none. */
    private static Bitmap picture(RecyclerView rows, int row) {
        // A row whose inner list has no children yet yields null instead of failing on getChildAt.
        RecyclerView cards = rows.getChildAt(row).findViewById(R.id.item_welfare_vip_card_list_recyclerview);
        Drawable shown = cards.getChildCount() == 0 ? null
                : ((ImageView) cards.getChildAt(0).findViewById(R.id.view_welfare_vip_card_item_bg_iv)).getDrawable();
        // Any drawable that is not a BitmapDrawable also yields null.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    /** A claim that asks for a login first is sent once when the phone confirms that login. */
    @Test
    public void theCouponIsClaimedOnceAfterTheLogin() {
        server.server.setLoginAfterPolls(0);
        Robolectric.buildActivity(VipCardListActivity.class).setup();
        AppResUtils.setFlag(false); // a TV: the login dialog, not WeChat's screen
        // The coupon dialog opens on its own after setup, with no action from the test.
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog));
        Dialog coupon = ShadowDialog.getLatestDialog();
        TextView ok = coupon.findViewById(R.id.dialog_coupon_ok_tv);
        // Clicking OK while logged out must bring up the login dialog and send a request under
        // /v2/wx/login/; the next await waits for both together.
        ok.performClick();
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof NewLoginDialog
                && server.server.recordedRequests().stream().anyMatch(r -> r.contains("/v2/wx/login/"))));
        // markAllLoggedIn makes the server report the pending login as confirmed; the following
        // await expects the coupon dialog to stay open and change its button text.
        server.server.markAllLoggedIn();
        assertTrue(LocalServer.await(() -> coupon.isShowing() && "查看".equals(ok.getText().toString())));
        // Waits 2500 ms past the confirmation, so that a second claim, had one been sent, would
        // already be recorded; the await's result is not asserted because it only serves as a
        // delay.
        long twoPolls = System.currentTimeMillis() + 2500;
        LocalServer.await(() -> System.currentTimeMillis() > twoPolls);
        assertEquals(1, server.server.recordedRequests().stream().filter(r -> r.contains("/v2/mall/addvouchers")).count());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
