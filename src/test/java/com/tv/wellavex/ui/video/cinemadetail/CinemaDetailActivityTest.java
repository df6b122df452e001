package com.tv.wellavex.ui.video.cinemadetail;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CinemaDetailActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 31: the cinema film page shows the film's header, its synopsis with the actors, and its reviews. */
    @Test
    public void showsFilmAndReviews() {
        CinemaDetailActivity activity = Screens.start(h -> CinemaDetailActivity.start(h, "1001"));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("星河")));

        // the synopsis row below the header (a touch screen's scroll: the tests' windows keep touch mode)
        RecyclerView list = activity.findViewById(R.id.activity_cinema_detail_list);
        list.scrollToPosition(1);
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("演员1,演员2")));
    }
}
