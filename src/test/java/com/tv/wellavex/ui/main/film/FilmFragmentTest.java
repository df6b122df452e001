/*
 * One Robolectric test hosts FilmFragment in TabHost against LocalServer, waits for its rows,
 * presses ENTER on the first video and checks that DetailActivity was started.
 */
package com.tv.wellavex.ui.main.film;

import android.content.Intent;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.main.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilmFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRows() {
        FilmFragment fragment = TabHost.show(new FilmFragment());
        // Polls until the grid shows rows loaded from the stub server.
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(fragment.getGridView())));
        // ENTER on the first video of the first row opens its detail screen (item type 1)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // rows fill their items 200 ms after binding
        assertTrue(TabHost.enterOnFirstItem(fragment.getGridView()));
        // The start is recorded on the fragment's host activity, so it is read there.
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
