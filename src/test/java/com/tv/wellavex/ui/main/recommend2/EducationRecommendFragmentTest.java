package com.tv.wellavex.ui.main.recommend2;

import android.content.Intent;
import android.view.View;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.recommend.ChildRecommendFragmentTest;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EducationRecommendFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 19: the tab shows its rows; a tile of the classify row opens that category's list. */
    @Test
    public void showsRowsAndClassifyTileOpensList() {
        RecommendFragment tab = TabHost.show(new RecommendFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
        View[] tile = new View[1];
        // the row lays out its tiles on the next frames: run the clock
        assertTrue(Screens.await(() -> (tile[0] = ChildRecommendFragmentTest.firstTile(tab.getGridView())) != null));
        tile[0].performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), next.getComponent().getClassName());
    }
}
