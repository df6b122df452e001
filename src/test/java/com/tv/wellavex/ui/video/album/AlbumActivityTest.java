package com.tv.wellavex.ui.video.album;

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
public class AlbumActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 28: the album page lists the topic's videos. */
    @Test
    public void listsTopicVideos() {
        AlbumActivity activity = Screens.start(h -> AlbumActivity.start(h, "1001", "1"));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("远山")));
    }
}
