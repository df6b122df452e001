/*
 * Opens the shopping live page through AppLauncher.openShopping for channel 705 and follows it
 * from the loaded lists to a playing stream. The shadow media player is given a media info for
 * every source so that prepared streams reach the playing state. The test then checks the loading
 * text, and waits for playback and for a play-count stats request. Finally it checks that ENTER on
 * the channel already playing leaves it playing.
 */
package com.tv.wellavex.ui.live.shopping;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.ui.live.shopping.view.ShoppingVideoView;
import com.tv.wellavex.utils.AppLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void programmesLoadAndTheChosenChannelPlays() {
        // a device's player plays the streams it is given, prepared a second on
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 1000));
        Activity app = Robolectric.setupActivity(Activity.class);
        AppLauncher.openShopping(app, "2248", "705", URLs.LIVE_ZHIBO);
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup menu = activity.findViewById(R.id.activity_new_videos_recycler_menu_view);
        ViewGroup programmes = activity.findViewById(R.id.activity_new_videos_recycler_list_view);
        assertTrue(LocalServer.await(() -> programmes.getChildCount() > 0));
        assertEquals(3, menu.getChildCount());
        // channel 705 is the second of the "购物" group, which the list now shows and plays
        assertEquals("频道6", ((TextView) programmes.getChildAt(1).findViewById(R.id.adapter_item_live_list_tv_title)).getText().toString());
        // shownTexts joins the text of every TextView, so this finds the loading line for channel
        // 6 anywhere on the page.
        assertTrue(shownTexts(activity.getWindow().getDecorView()).contains("即将播放：频道6"));
        // the stream plays: the loading view over the panel goes
        ShoppingVideoView video = activity.findViewById(R.id.activity_shopping_video_view);
        assertTrue(LocalServer.await(() -> {
            // Each poll advances the main looper's clock by 500 ms, and the shadow player's
            // preparation runs on that clock, so it would not finish without this.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return video.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        }));
        // Checked on the prefix alone, so no loading line for any channel may remain.
        assertFalse(shownTexts(activity.getWindow().getDecorView()).contains("即将播放"));
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream().anyMatch(s -> s.contains("/v2/appsou/dianbocount/"))));
        // ENTER on the channel that plays keeps it playing: no new loading, no restart
        programmes.getChildAt(1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shownTexts(activity.getWindow().getDecorView()).contains("即将播放"));
        // Read right away, with no waiting or looper idling after the key.
        assertTrue(video.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR));
    }

    private static String shownTexts(android.view.View v) {
        // A TextView ends the recursion with its own text and a newline, and views that are
        // neither TextView nor ViewGroup add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shownTexts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
