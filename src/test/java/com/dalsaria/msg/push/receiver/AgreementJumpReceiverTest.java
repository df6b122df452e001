/*
 * Pushes a poptype 1 message that names a package, a jump URL and a download URL. It clicks the
 * message area of the resulting dialog and expects an APK view intent for the installer. It then
 * installs that APK through RemoteControl.install and expects two results: the jump URL is opened,
 * and a tj_success Install_success stat naming the package reaches the stub server. The steps must
 * run in this order, because each getNextStartedActivity call removes the intent it returns.
 */
package com.dalsaria.msg.push.receiver;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.msg.push.R;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.start.RemoteControl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 69, 70: a pushed message with a jump URL whose app is missing: confirm downloads it, its install finishes the
 * jump and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementJumpReceiverTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void jumpWaitsForTheAppInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // The whole message travels as one JSON string in the broadcast's extra.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                "{\"id\":703,\"poptype\":\"1\",\"packname\":\"com.example.live\",\"text\":\"直播大赛\","
                        + "\"jumpurl\":\"live://room/9\",\"downurl\":\"http://static.videoapp.example/apk/com.example.live.apk\"}"));
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fl_message).performClick();

        // A one-element array lets the lambda hand back the intent it found, since lambdas can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Polls until the download has finished and the installer intent has been started.
        assertTrue(LocalServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());

        // the start command's installer installs the APK's package and announces it: the jump ends, the install is reported
        assertEquals("com.example.live", RemoteControl.install(app, started[0]));
        // The installer intent was consumed above, so the next started activity must be the jump
        // view.
        assertTrue(LocalServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Uri.parse("live://room/9"), started[0].getData());
        // The report is sent asynchronously, so the recorded stats are polled rather than read
        // once.
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream()
                .anyMatch(s -> s.contains("tj_success") && s.contains("Install_success") && s.contains("com.example.live"))));
    }
}
