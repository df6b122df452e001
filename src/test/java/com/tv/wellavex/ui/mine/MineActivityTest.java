package com.tv.wellavex.ui.mine;

import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void personalCentreLoadsItsRowsFromTheServer() {
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertTrue(LocalServer.await(() -> activity.adapter.getItemCount() > 1));
    }
}
