/*
 * Checks the launcher screen: launch() starts SplashActivity from the manifest's launch intent,
 * and skipButton() finds the skip control by its content description. With the agreement code
 * stored before each test, the screen counts down 3-2-1 and then opens KSMainActivity. When skip
 * is clicked, it opens KSMainActivity at once with the splash image attached, and two /starttj
 * requests follow.
 */
package com.tv.wellavex.ui.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each launch and stores a code equal to the server's; the first test's check that
     * no dialog is shown depends on it.
     */
    @Before
    public void agreementAlreadyAccepted() {
        // the server's agreement code is 1
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
    }

    /** Launches the manifest's launcher activity. */
    static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the assertion also checks that the
        // manifest names SplashActivity as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    static View skipButton(SplashActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION the match is on content description, not on
        // shown text; the first match is taken, and null means none yet.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.splash_skip),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void serverImageCountsDownThreeTwoOneThenOpensMain() {
        SplashActivity activity = launch();
        TextView countdown = activity.findViewById(R.id.activity_splash_countdown_tv);
        // The wait ends when the countdown first reads "3"; from there, each 1 s of looper time
        // steps it to "2" and then "1", and the next second opens the main screen.
        assertTrue(LocalServer.await(() -> "3".equals(countdown.getText().toString())));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertNull(shadowOf(app).peekNextStartedActivity());
        for (String shown : new String[]{"2", "1"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown, countdown.getText().toString());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(KSMainActivity.class.getName(), next.getComponent().getClassName());
        // After a full countdown, the main intent carries no splash image extra, unlike the skip
        // path.
        assertFalse(next.hasExtra("EXTRA_SPLASH_IV_BEAN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensMainWithTheSplashImageAndReportsShowAndClick() {
        SplashActivity activity = launch();
        assertTrue(LocalServer.await(() -> skipButton(activity) != null));
        skipButton(activity).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(KSMainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("EXTRA_SPLASH_IV_BEAN"));
        // Skipping reports both the showing and the click, so exactly two /starttj requests are
        // expected.
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().stream().filter(r -> r.contains("/starttj")).count() == 2));
    }
}
