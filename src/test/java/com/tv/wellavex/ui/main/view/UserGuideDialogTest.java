/*
 * Launches the splash activity with the package's launch intent and checks the user-guide dialog
 * against the agreement version code the server returns. Agreeing closes the dialog, stores code 1
 * under the agreement key and lets the splash countdown reach 3. A stored code of 0 still brings
 * the dialog up, while a stored 1 skips it. The dialog's links start CommonWebViewActivity with an
 * agreement page URL that carries an index. The privacy link and the service link pass different
 * URLs.
 */
package com.tv.wellavex.ui.main.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserGuideDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Used to build the launch intent and, through its shadow, to read the activity that each
     * dialog link starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume, so it is on screen before any
        // wait begins.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static boolean guideShown() {
        // Only the most recent dialog is checked, so a guide dialog that was later replaced by
        // another dialog counts as not shown.
        return ShadowDialog.getLatestDialog() instanceof UserGuideDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void agreeStoresTheServerCodeAndTheSplashGoesOn() {
        SplashActivity activity = launch();
        assertTrue(LocalServer.await(UserGuideDialogTest::guideShown));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.userGuideAgree).performClick();
        assertFalse(dialog.isShowing());
        // The default of -1 makes this check fail if no code was stored.
        assertEquals(1, SpUtil.getInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, -1));
        TextView countdown = activity.findViewById(R.id.activity_splash_countdown_tv);
        assertTrue(LocalServer.await(() -> "3".equals(countdown.getText().toString())));
    }

    @Test
    public void onlyANewerServerCodeShowsTheDialog() {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 0);
        launch();
        assertTrue(LocalServer.await(UserGuideDialogTest::guideShown));
        // Clears the recorded dialogs, so the check after the second launch cannot see the first
        // launch's dialog.
        ShadowDialog.reset();

        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        SplashActivity activity = launch();
        TextView countdown = activity.findViewById(R.id.activity_splash_countdown_tv);
        // Waiting for the countdown first gives the server's answer time to arrive, so the check
        // that the guide did not show means something.
        assertTrue(LocalServer.await(() -> "3".equals(countdown.getText().toString())));
        assertFalse(guideShown());
    }

    @Test
    public void linksOpenTheAgreementPageWithAnIndex() {
        launch();
        assertTrue(LocalServer.await(UserGuideDialogTest::guideShown));
        ShadowDialog.getLatestDialog().findViewById(R.id.userGuideVip).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL doubles as the failure message, so a mismatch prints the URL that was actually
        // passed.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").matches("http://.*/v4/h5/agreement\\?index=.+"));
    }

    /** The privacy link opens another page than the service agreement. */
    @Test
    public void privacyAndServiceLinksOpenDifferentPages() {
        launch();
        assertTrue(LocalServer.await(UserGuideDialogTest::guideShown));
        ShadowDialog.getLatestDialog().findViewById(R.id.userGuideServer).performClick();
        String service = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        ShadowDialog.getLatestDialog().findViewById(R.id.userGuideSecret).performClick();
        // The next started activity is read again, so this compares the URL from the second click
        // against the one from the first.
        assertNotEquals(service, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
