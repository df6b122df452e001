package com.tv.wellavex.ui.main.shortvideo;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.shortvideo.series.dialog.DingCaiDialog;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 11: the rows show; the top block's cover fills the player box and leaves room for the rows below; ENTER on the small video opens it. */
    @Test
    public void showsRowsFromServer() {
        ShortVideoFragment tab = TabHost.show(new ShortVideoFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView()) && tab.getView().findViewById(R.id.short_video_top) != null));
        View top = tab.getView().findViewById(R.id.short_video_top);
        assertEquals(top.findViewById(R.id.short_video_top_video_rl).getWidth(), top.findViewById(R.id.short_video_top_video_bg_img).getWidth());
        assertTrue(top.getHeight() < tab.getGridView().getHeight());
        View small = top.findViewById(R.id.short_video_top_small_video_rl);
        assertTrue(small.requestFocus());
        small.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(SmallVideoPlayActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** UP in the full-screen top player (onReset) finds the top view and opens the vote dialog for its item; its ding posts the vote to the vote address. */
    @Test
    public void playerUpOpensVoteDialog() {
        ShortVideoFragment tab = TabHost.show(new ShortVideoFragment());
        assertTrue(LocalServer.await(() -> tab.getView().findViewById(R.id.short_video_top) != null));
        tab.onReset();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DingCaiDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ding_iv).performClick();
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().stream().anyMatch(r -> r.contains("/v2/fastsousvd/ding ") && r.contains("type=1"))));
    }
}
