package com.tv.wellavex.ui.hotshowing;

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
public class HotShowingActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 30: the hot-showing page (opened from the home page's nearby tile) shows the films in cinemas. */
    @Test
    public void showsFilmsInCinemas() {
        HotShowingActivity activity = Screens.start(h -> h.startActivity(new android.content.Intent(h, HotShowingActivity.class)));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("正在热映")));
    }
}
