/*
 * Opens the short-video subscription page through Screens.start and waits until a video title from
 * LocalServer's data appears on screen.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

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
public class ShortVideoSubscribeInfoActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 34: the subscription page lists the tags and the chosen tag's videos. */
    @Test
    public void listsTagsAndVideos() {
        // The page is started with "60" and an empty list; the check passes once any visible text
        // view reads 短视频7.
        ShortVideoSubscribeInfoActivity activity = Screens.start(h -> ShortVideoSubscribeInfoActivity.start(h, "60", new java.util.ArrayList<>()));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("短视频7")));
    }
}
