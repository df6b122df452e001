/*
 * Starts the new live channel page and waits for its menu and channel list to load. It then checks
 * the menu's focus bar on RIGHT, and that clicking the first channel opens the app chooser with
 * that channel's category id and app count.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveNewChannelActivityTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void menusAndChannelsLoadAndAChannelOpensTheAppChooser() {
        Activity app = Robolectric.setupActivity(Activity.class);
        LiveNewChannelActivity.start(app);
        LiveNewChannelActivity activity = Robolectric.buildActivity(LiveNewChannelActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The content list fills after the reply, and the menu's three items are checked only once
        // content is there.
        assertTrue(LocalServer.await(() -> activity.contentVgv.getChildCount() > 0));
        assertEquals(3, activity.menuVgv.getAdapter().getItemCount());
        TextView first = activity.contentVgv.getChildAt(0).findViewById(R.id.item_live_channel_content_text_tvname);
        assertEquals("频道1", first.getText().toString());

        // RIGHT on the menu marks its focused item with the right-hand bar (an item that can't take focus: NPE)
        View menu = activity.menuVgv.getFocusedChild();
        activity.menuVgv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.item_live_new_channel_menu_focus_right_view).getVisibility());

        // The click is sent to the item's root layout, not to the item view that holds it.
        activity.contentVgv.getChildAt(0).findViewById(R.id.item_live_channel_content_text_root_rl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindLiveAppsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("700", next.getStringExtra("catid"));
        // The 0 default makes a missing size extra fail.
        assertEquals(2, next.getIntExtra("size", 0));
    }
}
