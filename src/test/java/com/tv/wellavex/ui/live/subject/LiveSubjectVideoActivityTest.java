/*
 * Opens the live subject page with the argument 1 and checks its channel row and schedule row by
 * key and by touch. The first test waits for both rows and a stats request, presses UP to reach
 * the schedule and ENTER on the focused programme, then checks the app chooser it opens. The
 * second taps the second channel and waits for its schedule, then taps back to the first and
 * checks that the first's schedule returns with no wait.
 */
package com.tv.wellavex.ui.live.subject;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.live.subject.channel.SubjectChannelView;
import com.tv.wellavex.ui.live.subject.channel.TimeChannelView;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveSubjectVideoActivityTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void channelsAndScheduleLoadAndAProgrammeOpensTheAppChooser() {
        Activity app = Robolectric.setupActivity(Activity.class);
        AppLauncher.openLiveSubject(app, "1");
        LiveSubjectVideoActivity activity = Robolectric.buildActivity(LiveSubjectVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The tiles are children of the first child of each scrolling container, not of the
        // container itself.
        ViewGroup channels = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hsv_select_channel)).getChildAt(0);
        ViewGroup schedule = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hsv_select_time)).getChildAt(0);
        assertTrue(LocalServer.await(() -> schedule.getChildCount() > 0));
        assertTrue(channels.getChildAt(0) instanceof SubjectChannelView);
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream().anyMatch(s -> s.contains("/fastsouevent/zbtopickey/"))));

        // As the user: the first channel takes focus, UP moves to the schedule row, ENTER on a programme.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // Both halves of the key press are sent, as a real remote would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // A focused tile is brought to the front of its row, so it is looked up by focus, not by index.
        assertTrue(schedule.getFocusedChild() instanceof TimeChannelView);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindLiveAppsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("size", 0));
    }
    /**
     * A depth-first search that stops at the first TextView whose text equals the given text;
     * contentEquals compares characters, so styled text matches too.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void tap(View v) {
        // Down then up at the view's top-left corner, with both times 0; the view's own touch
        // handling turns the pair into a click.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // View posts its click handling to the main looper, so the looper is advanced for the tap
        // to take effect.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** By touch: the second channel's schedule loads, and a tap back on the first, already loaded, shows the first's again. */
    @Test
    public void tappingBackToALoadedChannelShowsItsSchedule() {
        Activity app = Robolectric.setupActivity(Activity.class);
        AppLauncher.openLiveSubject(app, "1");
        LiveSubjectVideoActivity activity = Robolectric.buildActivity(LiveSubjectVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup schedule = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hsv_select_time)).getChildAt(0);
        assertTrue(LocalServer.await(() -> shows(schedule, "频道1")));
        AppResUtils.setFlag(true);

        tap(activity.subjectViews.get(1));
        assertTrue(LocalServer.await(() -> shows(schedule, "频道2")));
        tap(activity.subjectViews.get(0));
        // Checked without await: the first channel's schedule is already loaded, so it must show
        // right after the tap.
        assertTrue(shows(schedule, "频道1"));
        // The second channel's schedule must be gone, not merely joined by the first's.
        assertFalse(shows(schedule, "频道2"));
    }
}
