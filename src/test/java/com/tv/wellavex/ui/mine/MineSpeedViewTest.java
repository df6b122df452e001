/*
 * Places a MineSpeedView alone in a plain activity and waits for its text to show a percentage. It
 * then calls onEnter and checks that the animator set starts, runs to its end and leaves a
 * percentage showing.
 */
package com.tv.wellavex.ui.mine;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.mine.view.MineSpeedView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineSpeedViewTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsMemoryUseAndBoostsOnEnter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MineSpeedView view = new MineSpeedView(activity, null);
        activity.setContentView(view);
        TextView percent = view.findViewById(R.id.speedTv);
        assertTrue(LocalServer.await(() -> percent.getText().toString().endsWith("%")));
        // onEnter must report that it handled the key, and it must start the animation right away.
        assertTrue(view.onEnter());
        assertTrue(view.getAnimatorSet().isRunning());
        // Each poll idles the main looper by 200 ms, which moves the animation forward, until the
        // animator set reports that it is no longer running.
        assertTrue(LocalServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !view.getAnimatorSet().isRunning();
        }));
        assertTrue(percent.getText().toString().endsWith("%"));
    }
}
