package com.tv.wellavex.ui.hotshowing;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HotShowingActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 30: the hot-showing page (opened from the home page's nearby tile) shows the films in cinemas. */
    @Test
    public void showsFilmsInCinemas() {
        HotShowingActivity activity = Screens.start(h -> h.startActivity(new android.content.Intent(h, HotShowingActivity.class)));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("正在热映")));
        // the list's footer opens the nearby cinemas
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.tv.wellavex.R.id.activity_hot_showing_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        assertTrue(Screens.await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, "附近影院", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }));
        found.get(0).performClick();
        assertEquals(com.tv.wellavex.ui.cinema.NearbyCinemaActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** With fewer than three films in cinemas the page still opens with them (the server took the first three). */
    @Test
    public void opensWithTwoFilms() {
        server.server.setHotFilms("1001", "1002");
        HotShowingActivity activity = Screens.start(h -> h.startActivity(new android.content.Intent(h, HotShowingActivity.class)));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("正在热映")));
    }
}
