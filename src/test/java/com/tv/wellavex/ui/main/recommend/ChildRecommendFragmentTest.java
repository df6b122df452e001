package com.tv.wellavex.ui.main.recommend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.home.classify.ClassifyChildView;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.AppResUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ChildRecommendFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 16: the tab shows its rows; a tile of the classify row opens that category's list. */
    @Test
    public void showsRowsAndClassifyTileOpensList() {
        RecommendFragment tab = TabHost.show(new RecommendFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
        View[] tile = new View[1];
        // the row lays out its tiles on the next frames: run the clock
        assertTrue(Screens.await(() -> (tile[0] = firstTile(tab.getGridView())) != null));
        tile[0].performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), next.getComponent().getClassName());
    }

    /** On a TV (no touch) the top row, which doesn't scroll, turns its scrollbars' fading off: the tab still draws. */
    @Test
    public void drawsItsTopRowOnATv() {
        TabHost host = Robolectric.setupActivity(TabHost.class);
        AppResUtils.setFlag(false);
        RecommendFragment tab = host.add(new RecommendFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
        assertTrue(Screens.await(() -> firstTile(tab.getGridView()) != null));
        View top = tab.getGridView().getChildAt(0);
        top.draw(new Canvas(Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888)));
        AppResUtils.setFlag(true);
    }

    /** The first tile of the classify row under the view, or null while it has none. */
    public static View firstTile(View view) {
        if (view instanceof RecyclerView && view.getParent() instanceof View && inClassifyRow(view)) {
            return ((RecyclerView) view).getChildCount() > 0 ? ((RecyclerView) view).getChildAt(0) : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstTile(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean inClassifyRow(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ClassifyChildView) return true;
        }
        return false;
    }
}
