package com.tv.wellavex.ui.main.video;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsVideosFromServer() {
        TabHost host = Robolectric.setupActivity(TabHost.class);
        VideoFragment tab = new VideoFragment();
        tab.createVideoView(host);
        tab.setUserVisible(false);
        host.add(tab);
        assertTrue(LocalServer.await(() -> host.findViewById(R.id.video_scrollview_0) != null));
    }
}
