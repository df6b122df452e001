package com.tv.wellavex.ui.shortvideo.series;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SeriesActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 33: the series player loads the video and its series list. */
    @Test
    public void loadsVideoAndSeries() {
        SeriesActivity activity = Screens.start(h -> SeriesActivity.launch(h, "9001", "950"));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("短视频1")));
    }

    /** LEFT from the video list gives the focus to the player's full-screen button; the list item it leaves drops its focus frame. */
    @Test
    public void leftFromListFocusesPlayer() {
        SeriesActivity activity = Screens.start(h -> SeriesActivity.launch(h, "9001", "950"));
        ViewGroup list = activity.findViewById(R.id.activity_series_video_list_recycler_view);
        assertTrue(Screens.await(() -> list.getChildCount() > 0 && list.getChildAt(0).requestFocus()));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));

        assertTrue(activity.findViewById(R.id.view_short_half_screen_video_fullscreen_iv).isFocused());
    }

    /** ENTER on a related-video tile opens the film detail page with that film (the short video's tag's films). */
    @Test
    public void relatedTileOpensFilm() {
        SeriesActivity activity = Screens.start(h -> SeriesActivity.launch(h, "9001", "950"));
        ViewGroup related = activity.findViewById(R.id.activity_series_recommend_recycler_view);
        assertTrue(Screens.await(() -> related.getChildCount() > 0));

        related.getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", opened.getStringExtra("id"));
    }

    /** A ding vote that fails (server down) leaves voting open: the next vote reaches the server. */
    @Test
    public void voteAfterAFailedVoteIsSent() throws Exception {
        SeriesActivity activity = Screens.start(h -> SeriesActivity.launch(h, "9001", "950"));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("短视频1")));
        activity.onFullscreenClick();
        activity.videoView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        View ding = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ding_iv);
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server.server.stop();
        ding.performClick();
        long failed = System.currentTimeMillis() + 2000;
        Screens.await(() -> System.currentTimeMillis() > failed);
        server.server.start(port);
        assertTrue(Screens.await(() -> {
            ding.performClick();
            return server.server.recordedRequests().stream().anyMatch(r -> r.contains("/v2/fastsousvd/ding"));
        }));
    }
}
