package com.tv.wellavex.ui.main.e_sports.detail;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ESportsDetailFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        ESportsDetailFragment tab = TabHost.show(new ESportsDetailFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }
}
