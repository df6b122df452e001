package com.tv.wellavex.ui.main.sport;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        SportFragment tab = TabHost.show(new SportFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }
}
