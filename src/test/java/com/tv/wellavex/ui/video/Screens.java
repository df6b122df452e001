package com.tv.wellavex.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.utils.AppResUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the video screens. Some of them animate without end (the detail page's danmu strip, carousels),
 * so frames are paced by the clock here and the looper is run for bounded slices of time instead of until idle.
 */
public final class Screens {
    private Screens() {
    }

    /** Starts a screen the way its caller does (from an activity) and returns it created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Consumer<Activity> caller) {
        // A TV: keys, not touch (as the start command runs the app).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(host);
        shadowOf(host).getNextStartedActivity();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(c, intent).setup().get();
            // BaseActivity takes the flag from the window's touch mode, which Robolectric leaves on; a TV's is off.
            AppResUtils.setFlag(false);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views under the screen's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Runs the main looper in 50 ms slices (with real time for the network threads) until the condition holds, 10 s at most. */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
