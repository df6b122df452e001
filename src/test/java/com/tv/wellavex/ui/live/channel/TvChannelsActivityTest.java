/*
 * Opens the TV channel list for the local-place catalog and checks how it loads and reacts to
 * keys. Each test calls startWithCatalog on a plain host activity, takes the intent that call
 * queued and builds TvChannelsActivity from it, so the page runs with the extras the launcher
 * packs. The first test checks the grid, the header, a tile's hidden view, the center key on a
 * tile and the MENU key. The second picks an area in the dialog and checks that the grid reloads
 * and that the list request carried the area's catid.
 */
package com.tv.wellavex.ui.live.channel;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.live.subject.area.ChannelAreaDialog;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TvChannelsActivityTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void localChannelsLoadAndMenuOpensTheAreaDialog() {
        Activity app = Robolectric.setupActivity(Activity.class);
        MainLiveData.Synthesis synthesis = new MainLiveData.Synthesis();
        synthesis.setUrl(URLs.LIVE_PLACE_URL);
        TvChannelsActivity.startWithCatalog(app, synthesis, true);
        TvChannelsActivity activity = Robolectric.buildActivity(TvChannelsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.ViewGroup grid = activity.findViewById(R.id.activity_tv_new_channels_recycler_view);
        // The grid fills only after the server's reply, so its child count is polled.
        assertTrue(LocalServer.await(() -> grid.getChildCount() > 0));
        assertEquals("地方", ((TextView) activity.findViewById(R.id.activity_tv_new_channels_tv_name)).getText().toString());
        // a tile shows its title alone until it takes focus; ENTER on it opens the channel's apps
        View tile = grid.getChildAt(0);
        // The view is INVISIBLE, not GONE, so it is hidden but keeps its place in the tile.
        assertEquals(View.INVISIBLE, tile.findViewById(R.id.adapter_live_channel_star_tv_item_view_eetv_view).getVisibility());
        // requestFocus returns false if the tile cannot take focus, so this proves it is focusable
        // before the key is sent.
        assertTrue(tile.requestFocus());
        tile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(FindLiveAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Here onKeyDown is called directly, while the second test sends MENU through
        // dispatchKeyEvent instead.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // getLatestDialog returns the dialog shown most recently, which must be the area dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChannelAreaDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void choosingAnotherAreaInTheDialogLoadsItsChannels() {
        Activity app = Robolectric.setupActivity(Activity.class);
        MainLiveData.Synthesis synthesis = new MainLiveData.Synthesis();
        synthesis.setUrl(URLs.LIVE_PLACE_URL);
        TvChannelsActivity.startWithCatalog(app, synthesis, true);
        TvChannelsActivity activity = Robolectric.buildActivity(TvChannelsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.ViewGroup grid = activity.findViewById(R.id.activity_tv_new_channels_recycler_view);
        assertTrue(LocalServer.await(() -> "频道2".equals(firstChannel(grid))));

        // MENU opens the area dialog; its first row (央视, catid 4) is selected and ENTER chooses it
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Choosing a row dismisses the dialog at once, before the new channels arrive.
        assertFalse(dialog.isShowing());
        assertTrue(LocalServer.await(() -> "频道1".equals(firstChannel(grid))));
        // Each recorded request is one string holding the path and its parameters, so this finds
        // the list request sent with the chosen catid.
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/admin/fastsou/indexb_list {") && r.contains("catid=4")));
    }

    private static String firstChannel(android.view.ViewGroup grid) {
        // This is null while the grid is empty or its first child lacks a title view, so the
        // awaited condition stays false instead of throwing.
        TextView title = grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.adapter_live_channel_star_tv_item_view_tv_title);
        return title == null ? null : title.getText().toString();
    }
}
