package com.tv.wellavex.ui.video.classify;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.classify.dialog.FilterDialog;
import com.tv.wellavex.ui.video.classify.widget.FilterItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VideosActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private VideosActivity openFilms() {
        return Screens.start(h -> {
            Intent intent = new Intent(h, VideosActivity.class);
            intent.putExtra("topId", "1969");
            intent.putExtra("catName", "电影");
            intent.putExtra("vodid", "");
            intent.putExtra("isAutoLocationLeftnav", true);
            intent.putExtra("homeclassify", true);
            intent.putExtra("playerPayType", "not_vip");
            h.startActivity(intent);
        });
    }

    /** Job 29: a category opened from the film classify tiles requests that category's videos for the chosen sources and shows them. */
    @Test
    public void showsCategoryVideosForChosenSources() {
        VideosActivity activity = openFilms();
        // the source dialog's sources (all chosen) go out with the category's list request
        assertTrue(Screens.await(() -> server.server.recordedRequests().stream()
                .anyMatch(r -> r.contains("/getVodList") && r.contains("ptype=1,2,3,4") && r.contains("topId=1969"))));
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("星河") && Screens.texts(activity).contains("远山")));
    }

    /** Choosing an area in the MENU filter dialog asks the server again with that area, and only its films are shown. */
    @Test
    public void filterChangesTheRequest() {
        VideosActivity activity = openFilms();
        choose(activity, "香港");

        assertTrue(Screens.await(() -> server.server.recordedRequests().stream()
                .anyMatch(r -> r.contains("/getVodList") && r.contains("area=香港"))));
        assertTrue(Screens.await(() -> !Screens.texts(activity).contains("星河") && Screens.texts(activity).contains("远山")));
    }

    /** A filter that finds no film shows the empty view; RIGHT from the left list is swallowed there and leaves the list's rows reachable. */
    @Test
    public void rightKeyOnAnEmptyResultKeepsTheLeftList() {
        VideosActivity activity = openFilms();
        choose(activity, "2020");
        View empty = activity.findViewById(com.tv.wellavex.R.id.activity_new_videos_rl_first_no_data_root);
        assertTrue(Screens.await(() -> empty.getVisibility() == View.VISIBLE));

        ViewGroup left = activity.findViewById(com.tv.wellavex.R.id.activity_new_videos_recycler_view);
        left.requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(left.hasFocus() && left.getDescendantFocusability() != ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Once the films show, MENU opens the filter dialog; the option is chosen and the dialog closed. */
    private static void choose(VideosActivity activity, String title) {
        assertTrue(Screens.await(() -> Screens.texts(activity).contains("星河")));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof FilterDialog && option(title) != null));
        option(title).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static View option(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), title);
    }

    private static View find(View v, String title) {
        if (v instanceof FilterItemView && title.equals(((TextView) v.findViewById(com.tv.wellavex.R.id.item_video_filter_team_name_tv)).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), title);
                if (f != null) return f;
            }
        }
        return null;
    }
}
