/*
 * One Robolectric test reports that user u1 watched video 1002, waits for LocalServer to record
 * the /user/watch call, then opens PlayRecordActivity. It checks the single record and the size of
 * its poster, then deletes the record from the MENU dialog and waits for the empty-list tip.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayRecordActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsWatchedVideosAndClearsThem() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        ApiRequests.reportWatch("test", "u1", "1002");
        // The report must reach the server before the activity loads, otherwise the list could
        // come back empty.
        assertTrue(LocalServer.await(() -> server.server.recordedStats().toString().contains("/user/watch")));
        PlayRecordActivity activity = Robolectric.buildActivity(PlayRecordActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.activity_play_record_recycler_view);
        // Both the adapter count and the laid-out child count must be 1, so the tile exists before
        // it is measured.
        assertTrue(LocalServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1
                && grid.getChildCount() == 1));
        // the poster fills its tile (the tile was an outline: posters ~12 px)
        View pic = grid.getChildAt(0).findViewById(R.id.adapter_classify_videos_iv_pic);
        // Integer form of "poster wider than 80% of the tile": for a 200 px tile, pic*10 must
        // exceed 1600, so the poster must be over 160 px.
        assertTrue(pic.getWidth() * 10 > grid.getChildAt(0).getWidth() * 8);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_video_btn_delete);
        // The dialog's button must carry the delete label before it is clicked.
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        View noData = activity.findViewById(R.id.activity_play_record_iv_no_data_tip);
        assertTrue(LocalServer.await(() -> noData.getVisibility() == View.VISIBLE));
    }
}
