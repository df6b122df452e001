package com.tv.wellavex.ui.video.classify;

import android.content.Intent;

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
public class VideosActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 29: a category opened from the film classify tiles requests that category's videos for the chosen sources. */
    @Test
    public void requestsCategoryVideosForChosenSources() {
        Screens.start(h -> {
            Intent intent = new Intent(h, VideosActivity.class);
            intent.putExtra("topId", "1");
            intent.putExtra("catName", "电影");
            intent.putExtra("vodid", "");
            intent.putExtra("isAutoLocationLeftnav", true);
            intent.putExtra("homeclassify", true);
            intent.putExtra("playerPayType", "not_vip");
            h.startActivity(intent);
        });
        // the source dialog's sources (all chosen) go out with the category's list request
        assertTrue(Screens.await(() -> server.server.recordedRequests().stream()
                .anyMatch(r -> r.contains("/getVodList") && r.contains("ptype=1,2,3,4") && r.contains("topId=1"))));
    }
}
