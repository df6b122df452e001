/*
 * Robolectric tests of the exit dialog that the main screen shows on BACK. mainWithExitInfo opens
 * KSMainActivity through KSMainActivityTest.open with a splash entity parsed from JSON. It then
 * advances the clock and waits, through reflection, until the private exitInfos field is set. back
 * sends a full BACK press and returns the newest dialog. The tests find the dialog's buttons by
 * their visible text and check which choice finishes the activity, which starts DetailActivity and
 * which only dismisses the dialog.
 */
package com.tv.wellavex.ui.main.exit;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.KSMainActivityTest;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** The main screen, started from a splash image (so no push pop-up), once it has the exit info (asked 2 s in). */
    private KSMainActivity mainWithExitInfo() {
        KSMainActivity activity = KSMainActivityTest.open(new Gson().fromJson("{\"id\":\"1\",\"start_nav\":0}", SplashIvEntity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Non-null exitInfos is the signal that the exit data has arrived; without this wait, BACK
        // could come before the dialog has anything to show.
        assertTrue(LocalServer.await(() -> exitInfos(activity) != null));
        return activity;
    }

    private static Object exitInfos(KSMainActivity activity) {
        try {
            // The field is looked up by name, so renaming it in KSMainActivity makes every test
            // here fail with the wrapped NoSuchFieldException.
            java.lang.reflect.Field f = KSMainActivity.class.getDeclaredField("exitInfos");
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string; the first match in
        // traversal order is returned, and null when none matches, so a missing button surfaces as
        // a NullPointerException in the caller.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static ExitDialog back(KSMainActivity activity) {
        // A complete press, down then up, is sent as a remote would; idle then runs the posted
        // work so the dialog is showing before it is read.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The type is asserted before the cast so that any other dialog gives an assertion failure
        // rather than a ClassCastException.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        return (ExitDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsARecommendationAndLeavingFinishesTheApp() {
        KSMainActivity activity = mainWithExitInfo();
        ExitDialog dialog = back(activity);
        View root = dialog.getWindow().getDecorView();
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(withText(root, "去看看").isShown());
        withText(root, "狠心离开").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void watchOpensTheMovieAndStayOnlyCloses() {
        KSMainActivity activity = mainWithExitInfo();
        ExitDialog dialog = back(activity);
        withText(dialog.getWindow().getDecorView(), "去看看").performClick();
        // getNextStartedActivity returns the intent that the watch button started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());

        // A second BACK on the same activity must bring up the dialog again after the watch
        // choice.
        dialog = back(activity);
        withText(dialog.getWindow().getDecorView(), "再看一会儿").performClick();
        assertFalse(dialog.isShowing());
        // The stay choice only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());
    }
}
