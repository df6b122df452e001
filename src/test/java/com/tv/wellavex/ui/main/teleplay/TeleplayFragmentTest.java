/*
 * Opens the teleplay tab in the TabHost test host, with the LocalServer rule serving its data, and
 * waits until its grid view shows rows.
 */
package com.tv.wellavex.ui.main.teleplay;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeleplayFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        TeleplayFragment tab = TabHost.show(new TeleplayFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }
}
