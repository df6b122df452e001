/*
 * Tests the VIP tab on a fixed 1280x720 landscape screen against the LocalServer rule. The first
 * test checks that rows appear. The second checks that every row except the last binds a tile
 * holding something focusable. It also checks that the movie button in the top row shows its label
 * and starts the VIP film list, which is then started through Screens and must show a film from
 * the server. The last test sends one ENTER down and up and requires exactly one started activity.
 */
package com.tv.wellavex.ui.main.vip;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.home.HomeFragmentTest;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VipFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        VipFragment tab = TabHost.show(new VipFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }

    /** Job 15: each row shows tiles that take focus; the top row's movie button shows its word and opens the VIP films. */
    @Test
    public void rowsShowFocusableTilesAndTheMovieButtonOpensVipFilms() {
        VipFragment tab = TabHost.show(new VipFragment());
        RecyclerView grid = tab.getGridView();
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(grid)));
        // The last adapter item is left out. Each row is scrolled into place and its tile is
        // waited for, because it is bound only after the scroll.
        for (int i = 0; i < grid.getAdapter().getItemCount() - 1; i++) {
            grid.scrollToPosition(i);
            int row = i;
            assertTrue("row " + i, Screens.await(() -> HomeFragmentTest.tile(grid, row) != null));
            assertTrue("row " + i, HomeFragmentTest.tile(grid, i).hasFocusable());
        }
        grid.scrollToPosition(0);
        View[] movie = new View[1];
        // The wait requires a non-zero width as well as the view, so the button has been laid out
        // before it is clicked.
        assertTrue(Screens.await(() -> (movie[0] = grid.findViewById(R.id.movie)) != null && movie[0].getWidth() > 0));
        assertTrue(movie[0].isFocusable());
        // The label is the button's second child.
        assertEquals("VIP电影", ((TextView) ((ViewGroup) movie[0]).getChildAt(1)).getText().toString());
        movie[0].performClick();
        Intent list = shadowOf(tab.getActivity()).getNextStartedActivity();
        // The intent recorded by the click is started again through Screens.start, which gives a
        // live VideosActivity whose texts can be read.
        VideosActivity films = Screens.start(h -> h.startActivity(list));
        assertTrue(Screens.await(() -> Screens.texts(films).contains("晨光")));
    }

    /** ENTER (down and up) on the movie button opens the VIP films once. */
    @Test
    public void enterOnTheMovieButtonOpensOneScreen() {
        VipFragment tab = TabHost.show(new VipFragment());
        RecyclerView grid = tab.getGridView();
        View[] movie = new View[1];
        assertTrue(Screens.await(() -> (movie[0] = grid.findViewById(R.id.movie)) != null && movie[0].getWidth() > 0));
        movie[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        movie[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(VideosActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows that the down and up pair started one screen, not
        // two.
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }
}
