/*
 * Opens the splash screen with the agreement already accepted and no ad to show, then checks that
 * the next screen started is the main activity. The main looper is moved on a second of fake time
 * per check until the splash starts something.
 */
package com.dalsaria.adsdklibrary;

import android.content.Intent;
import android.os.Looper;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdContainerFactoryTest {

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void splashGoesOnToMainWhenThereIsNoAd() {
        // the agreement was accepted before
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, Integer.MAX_VALUE);
        // setup() runs the splash through its create, start and resume steps.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(LocalServer.await(() -> {
            // Each check moves the paused main looper on by one second, so delayed splash tasks
            // get their turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        }));
        // Compares class names, so only the component of the started intent matters.
        assertEquals(KSMainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
