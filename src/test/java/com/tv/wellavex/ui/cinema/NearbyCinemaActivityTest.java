/*
 * Runs the nearby-cinema page on a fixed 1280x720 landscape screen. One test checks that the
 * status view appears when the map host is refused. The other feeds the page three cinemas of five
 * movies each through showCinemas, moves focus over two cinema cards with no layout pass between
 * them, and presses DOWN into the movie pager. It then checks that exactly the page titled Movie
 * 22 carries the highlight color.
 */
package com.tv.wellavex.ui.cinema;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class NearbyCinemaActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 32: the map provider's host is refused, so the page shows its failure view with a retry. */
    @Test
    public void refusedMapHostShowsFailureView() {
        NearbyCinemaActivity activity = Screens.start(h -> h.startActivity(new Intent(h, NearbyCinemaActivity.class)));
        // The parent check makes sure the status view is attached to the page before isShown is
        // consulted.
        assertTrue(Screens.await(() -> activity.statusView.getParent() != null && activity.statusView.isShown()));
    }

    /**
     * Moving across two cinema cards before the screen lays out again makes the pager create the middle page
     * first; the page the pager then highlights is still the current movie's.
     */
    @Test
    public void quickCinemaChangeHighlightsCurrentMovie() {
        NearbyCinemaActivity activity = Screens.start(h -> h.startActivity(new Intent(h, NearbyCinemaActivity.class)));
        // The page first reaches its failure view; the cinema data below is handed to it directly
        // instead of through a reply.
        assertTrue(Screens.await(() -> activity.statusView.isShown()));
        NearbyCinemaData data = new NearbyCinemaData();
        List<NearbyCinemaData.ResultEntity> cinemas = new ArrayList<>();
        for (int c = 0; c < 3; c++) {
            NearbyCinemaData.ResultEntity cinema = new NearbyCinemaData.ResultEntity();
            cinema.setName("Cinema " + c);
            cinema.setDistance("300");
            List<NearbyCinemaData.ResultEntity.MoviesEntity> movies = new ArrayList<>();
            for (int m = 0; m < 5; m++) {
                NearbyCinemaData.ResultEntity.MoviesEntity movie = new NearbyCinemaData.ResultEntity.MoviesEntity();
                // Titles join the two indices, so cinema 2's movie 2 is Movie 22, the title the
                // current page is expected to carry once focus has reached card 2.
                movie.setMovie_name("Movie " + c + m);
                movie.setMovie_description("Story");
                movies.add(movie);
            }
            cinema.setMovies(movies);
            cinemas.add(cinema);
        }
        data.setResult(cinemas);
        activity.showCinemas(data);
        assertTrue(Screens.await(() -> activity.cinemaItemViews.get(0).hasFocus()));

        // Focus crosses two cards (as a held Right key moves it) before the screen lays out again.
        activity.cinemaItemViews.get(1).requestFocus();
        // There is no looper idling between the two requests, so no layout runs between the focus
        // moves.
        activity.cinemaItemViews.get(2).requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.cinemaItemViews.get(2).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // idleFor advances the main looper's clock by a second, running the tasks and layout
        // posted by the focus changes and the key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.coverFlowPager.hasFocus());
        assertEquals(2, activity.coverFlowPager.getCurrentItem());
        for (int i = 0; i < 5; i++) {
            // Children are matched by title, not by index, so this does not rely on the pager's
            // child order matching page order.
            TextView title = activity.coverFlowPager.getChildAt(i).findViewById(R.id.tv_video_title);
            boolean current = title.getText().toString().equals("Movie 22");
            // The title is the failure message; the check holds when the #333333 color appears on
            // the current page and on no other.
            assertEquals(title.getText().toString(), current, title.getCurrentTextColor() == Color.parseColor("#333333"));
        }
    }
}
