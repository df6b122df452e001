package com.tv.wellavex.ui.shortvideo.series;

import com.tv.wellavex.LocalServer;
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
}
