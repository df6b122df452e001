/*
 * Tests UpdateUtil.startUpdate against the answers the local server gives through setUpdate. The
 * tests use its first argument as the update kind (1 optional, 2 forced) and its second as the
 * offered version. The check helper clears ShadowDialog's record, starts a check, waits for a
 * dialog and returns it only if it is an AlertDialog, so null means no update prompt.
 */
package com.tv.wellavex.utils.appUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 51: the self-update check offers what the server answers: nothing, an optional or a forced update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static AlertDialog check(Activity activity) {
        // Without the reset, getLatestDialog would still return the previous check's dialog and a
        // no-update answer would look like a prompt.
        ShadowDialog.reset();
        UpdateUtil.startUpdate(activity, true);
        // The await result is ignored: if no dialog appears, it simply runs out and the helper
        // returns null.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog shown = ShadowDialog.getLatestDialog();
        return shown instanceof AlertDialog ? (AlertDialog) shown : null;
    }

    @Test
    public void optionalUpdateCanBeDeclined() {
        server.server.setUpdate(1, 100000);
        Activity activity = Robolectric.setupActivity(Activity.class);
        AlertDialog dialog = check(activity);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click queued on the main thread before the
        // dialog state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noUpdateShowsNoDialogAndForcedCannotBeDismissed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertNull(check(activity));
        // Version 120 is below this build's 150, so no dialog may be offered.
        server.server.setUpdate(1, 120); // older than this build (150)
        assertNull(check(activity));

        server.server.setUpdate(2, 100000);
        AlertDialog dialog = check(activity);
        assertNotNull(dialog);
        // A forced update hides the decline button and cannot be cancelled; the Back key finishes
        // the activity instead of closing the dialog.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
