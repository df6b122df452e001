/*
 * Opens the small-video player through Screens.start and finds its carousel by walking the
 * window's views with list(). The test passes once the carousel's adapter holds more than one item
 * and a request to /v2/fastsoun/xsp/ has been recorded.
 */
package com.tv.wellavex.ui.smallvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
public class SmallVideoPlayActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static RecyclerView list(View v) {
        // Returns the first RecyclerView found in a depth-first walk, or null, because the
        // carousel is found by type rather than by id.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Job 35: the carousel loads the small videos page by page from the server. */
    @Test
    public void carouselLoadsSmallVideos() {
        SmallVideoPlayActivity activity = Screens.start(h -> SmallVideoPlayActivity.start(h, "9001"));
        assertTrue(Screens.await(() -> {
            RecyclerView list = list(activity.getWindow().getDecorView());
            // The null checks come first because the list and its adapter may not exist yet; more
            // than one item shows that loaded data has reached the carousel.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        }));
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/v2/fastsoun/xsp/")));
    }
}
