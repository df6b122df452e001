package com.tv.wellavex.ui.cinema;

import android.content.Intent;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class NearbyCinemaActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 32: the map provider's host is refused, so the page shows its failure view with a retry. */
    @Test
    public void refusedMapHostShowsFailureView() {
        NearbyCinemaActivity activity = Screens.start(h -> h.startActivity(new Intent(h, NearbyCinemaActivity.class)));
        assertTrue(Screens.await(() -> activity.statusView.getParent() != null && activity.statusView.isShown()));
    }
}
