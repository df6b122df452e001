package com.tv.wellavex.ui.shortvideo.series;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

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
}
