/*
 * Checks, under Robolectric, how a showing download dialog reacts when its own package is
 * installed: the test shows the dialog, gives the shadow package manager a launcher activity for
 * that package, sends the package-added broadcast, waits for the dialog to close and then reads
 * the intent it started.
 */
package com.tv.wellavex.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.bridelor.downloader.entities.DownloadEntry;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;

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

/** Job 63: a package-added broadcast reaches the open download dialog, which opens the new app and closes. */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void installedAppIsOpenedByTheWaitingDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The package string here, com.example.sport, is the same one that the launcher component
        // and the broadcast's package: URI below reuse.
        DownloadAppDialog dialog = new DownloadAppDialog(activity, new DownloadEntry("303", "http://static.videoapp.example/apk/com.example.sport.apk",
                "体育", null, "com.example.sport", 0, null, null, null), "体育");
        dialog.show();
        assertTrue(dialog.isShowing());

        ComponentName main = new ComponentName("com.example.sport", "com.example.sport.Main");
        // Registered before the broadcast so that a MAIN/LAUNCHER lookup for the package can
        // resolve to this component when the dialog reacts.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sport")));
        // The result of await is not checked here; the assertFalse below is what fails if the
        // dialog never closes.
        LocalServer.await(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        // getNextStartedActivity returns null when nothing was started, so a missing launch shows
        // up as an exception on the next line.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(main, launched.getComponent());
    }
}
