package com.tv.wellavex.ui.video.album;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AlbumActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 28: the album page lists the topic's videos. */
    @Test
    public void listsTopicVideos() {
        AlbumActivity activity = Screens.start(h -> AlbumActivity.start(h, "1001", "1"));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("远山")));
    }

    /** The user leaves the page while the album is still loading: its requests end with the page, so no reply reaches it. */
    @Test
    public void leavingWhileLoadingEndsTheRequests() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("aid", "1001").putExtra("topId", "1");
        // Left straight after it opens, before the main thread has taken any reply.
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class, intent).create();
        RecyclerView list = controller.get().findViewById(R.id.activity_album_recycler);
        ViewGroup root = controller.get().findViewById(R.id.activity_album_root_layout);
        int views = root.getChildCount();
        controller.destroy();
        // Neither the list nor the error view (what a reply on a closed page ends in) comes.
        assertFalse(Screens.await(() -> list.getAdapter().getItemCount() > 0 || root.getChildCount() > views));
    }
}
