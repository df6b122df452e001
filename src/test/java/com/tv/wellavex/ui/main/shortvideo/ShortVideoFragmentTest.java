package com.tv.wellavex.ui.main.shortvideo;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.shortvideo.series.dialog.DingCaiDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        ShortVideoFragment tab = TabHost.show(new ShortVideoFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }

    /** UP in the full-screen top player (onReset) finds the top view and opens the vote dialog for its item. */
    @Test
    public void playerUpOpensVoteDialog() {
        ShortVideoFragment tab = TabHost.show(new ShortVideoFragment());
        assertTrue(LocalServer.await(() -> tab.getView().findViewById(R.id.short_video_top) != null));
        tab.onReset();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DingCaiDialog);
    }
}
