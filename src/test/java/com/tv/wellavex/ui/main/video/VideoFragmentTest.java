/*
 * Tests the video tab inside a TabHost activity. addTab builds the tab's views, keeps the tab
 * hidden and waits until the first strip tile exists. The tests check the first tile's poster
 * scaling and its frame when focused. They also check a reload that fails while the server is
 * stopped and then succeeds after the server restarts on the same port. Another test checks that a
 * tile's marquee keeps running after focus moves to the next tile. marqueeRunning reads the
 * TextView's internal marquee through reflection.
 */
package com.tv.wellavex.ui.main.video;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.video.view.AutoScrollTextView;
import com.tv.wellavex.ui.main.video.view.HomeVideoScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 9: the tiles show the server's videos. */
    @Test
    public void showsVideosFromServer() {
        TabHost host = Robolectric.setupActivity(TabHost.class);
        VideoFragment tab = addTab(host);
        // the poster fills its box, and a focused tile's frame leaves it in sight
        ViewGroup tile = host.findViewById(R.id.video_scrollview_0);
        // The poster ImageView is the first child of the tile's first child; FIT_XY stretches it
        // to fill that box.
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) ((ViewGroup) tile.getChildAt(0)).getChildAt(0)).getScaleType());
        assertTrue(tile.requestFocus());
        // Child 2 of the tile is the frame image. A fill color with alpha 0 means the inside of
        // the frame is transparent, so the poster under it stays visible.
        GradientDrawable frame = (GradientDrawable) ((ImageView) tile.getChildAt(2)).getDrawable();
        assertEquals(0, Color.alpha(frame.getColor().getDefaultColor()));
    }

    /** A reload that fails shows the retry button: ENTER on it reloads (no tile opens) and the strip comes back where it began. */
    @Test
    public void retryAfterFailedReload() throws Exception {
        TabHost host = Robolectric.setupActivity(TabHost.class);
        VideoFragment tab = addTab(host);
        View strip = host.findViewById(R.id.video_scrollview_0);
        while (!(strip instanceof HomeVideoScrollView)) strip = (View) strip.getParent();
        ViewGroup container = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        int padding = strip.getPaddingLeft();
        // The port comes from the http.proxyPort property, so the restarted server listens on the
        // same port the app's requests are sent through.
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server.server.stop();
        // With the server down, making the tab user-visible starts the reload that the next line
        // waits to see fail.
        tab.setUserVisible(true);
        assertTrue(LocalServer.await(() -> container.getChildAt(container.getChildCount() - 1) instanceof ErrorView));
        // The server is restarted before ENTER is sent, so the reload that the retry starts can
        // succeed.
        server.server.start(port);
        assertTrue(container.getChildAt(container.getChildCount() - 1).requestFocus());
        // Down and up are dispatched to the strip rather than to the retry view, so the strip's
        // own key handling has to route ENTER to the focused view. No activity may start as a
        // result.
        strip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        strip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(LocalServer.await(() -> !(container.getChildAt(container.getChildCount() - 1) instanceof ErrorView)));
        assertEquals(padding, strip.getPaddingLeft());
    }

    /** A tile's text too wide for its box keeps scrolling when focus moves on to the next tile. */
    @Test
    public void textKeepsScrollingWhenFocusMovesOn() {
        TabHost host = Robolectric.setupActivity(TabHost.class);
        addTab(host);
        AutoScrollTextView text = (AutoScrollTextView) ((ViewGroup) host.findViewById(R.id.video_scrollview_0)).getChildAt(4);
        text.setText("一段比图块宽得多的简介，要靠跑马灯滚动才能读完");
        text.setVisibility(View.VISIBLE);
        text.onVisibilityAggregated(true); // the window is shown, as on the device
        // An exact size of 30 by 40 is far narrower than the text, so the text cannot fit and has
        // to scroll.
        text.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 30, 40);
        assertTrue(text.requestFocus());
        assertTrue(marqueeRunning(text));
        // The text loses focus here, and the second check still requires its marquee to be
        // running.
        assertTrue(host.findViewById(R.id.video_scrollview_1).requestFocus());
        assertTrue(marqueeRunning(text));
    }

    /**
     * Reads TextView's private mMarquee field. The marquee counts as running only when the field
     * is set and its isStopped method returns false. This depends on the framework keeping those
     * names.
     */
    private static boolean marqueeRunning(View text) {
        Object marquee = ReflectionHelpers.getField(text, "mMarquee");
        return marquee != null && !(boolean) ReflectionHelpers.callInstanceMethod(marquee, "isStopped");
    }

    /** The 视频 tab in the host, hidden, with its tiles loaded. */
    private static VideoFragment addTab(TabHost host) {
        VideoFragment tab = new VideoFragment();
        // The views are created with the host before the tab is added. setUserVisible(false)
        // leaves it to each test to decide when the tab becomes visible.
        tab.createVideoView(host);
        tab.setUserVisible(false);
        host.add(tab);
        assertTrue(LocalServer.await(() -> host.findViewById(R.id.video_scrollview_0) != null));
        return tab;
    }
}
