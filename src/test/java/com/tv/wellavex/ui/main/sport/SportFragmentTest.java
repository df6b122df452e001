/*
 * Runs the sport tab against the LocalServer rule on a fixed 1280x720 landscape mdpi screen. One
 * test only waits for rows to appear. The other scrolls down row by row until it finds a
 * SportTimeListItemView tile, then waits for that tile's timetable line to name a match. It then
 * scrolls back to the top, where the second row's tile must be a SportClassifyItemView, and sends
 * ENTER to that tile, which must open a DownloadAppDialog.
 */
package com.tv.wellavex.ui.main.sport;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.home.HomeFragmentTest;
import com.tv.wellavex.ui.main.sport.view.SportClassifyItemView;
import com.tv.wellavex.ui.main.sport.view.SportTimeListItemView;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SportFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        SportFragment tab = TabHost.show(new SportFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }

    /** Job 17: the match row leads with the timetable's line; a sport category tile opens the partner app (its download). */
    @Test
    public void showsTheTimetableAndCategoryTilesOpenThePartnerApp() {
        SportFragment tab = TabHost.show(new SportFragment());
        RecyclerView grid = tab.getGridView();
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(grid)));
        View[] timetable = new View[1];
        // The loop leaves out the last adapter item and stops as soon as a timetable tile is
        // found. The one-slot array lets the lambda below store the tile it finds.
        for (int i = 0; i < grid.getAdapter().getItemCount() - 1 && timetable[0] == null; i++) {
            grid.scrollToPosition(i);
            int row = i;
            // The tile is waited for because a row that was just scrolled to may not be bound yet.
            assertTrue(Screens.await(() -> (timetable[0] = HomeFragmentTest.tile(grid, row)) != null));
            // A tile of any other type is cleared, so the loop condition keeps the search going.
            if (!(timetable[0] instanceof SportTimeListItemView)) timetable[0] = null;
        }
        TextView line = timetable[0].findViewById(R.id.item_sport_time_list);
        assertTrue(Screens.await(() -> line.getText().toString().contains(" vs ")));
        grid.scrollToPosition(0);
        View[] category = new View[1];
        // Once the grid is back at the top, row 1 must hold a category tile.
        assertTrue(Screens.await(() -> (category[0] = HomeFragmentTest.tile(grid, 1)) instanceof SportClassifyItemView));
        category[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadAppDialog);
    }
}
