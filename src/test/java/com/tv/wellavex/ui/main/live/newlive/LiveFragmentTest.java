package com.tv.wellavex.ui.main.live.newlive;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        LiveFragment tab = TabHost.show(new LiveFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }
}
