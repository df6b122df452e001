/*
 * Opens DownloadAppDialog on an entry whose md5 equals that of the APK actually served. It presses
 * DPAD_CENTER to start the download and feeds DownloadService its start intents through
 * LocalServer.awaitWithService. The test then expects the dialog's progress bar to reach 100 and
 * the installer to be started with an APK type.
 */
package com.tv.wellavex.common.dialog.download;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.bridelor.downloader.core.DownloadService;
import com.bridelor.downloader.entities.DownloadEntry;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 61: the download dialog downloads the app with progress, checks it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAppDialogTest {
    private static final String APK = "http://static.videoapp.example/apk/com.example.kids.apk";

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Runs before each test, so the downloader and installer singletons are set up for this test's
     * Application.
     */
    @Before
    public void setUp() throws Exception {
        FreshProcess.installerAndDownloader(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the progress of the first SeekBar found depth-first, or -1 if there is none; for
     * example, 100 once the download is done.
     */
    private static int progress(android.view.View view) {
        if (view instanceof android.widget.SeekBar) return ((android.widget.SeekBar) view).getProgress();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                int p = progress(((android.view.ViewGroup) view).getChildAt(i));
                if (p >= 0) return p;
            }
        }
        return -1;
    }

    /**
     * Downloads the served APK through the proxy and returns its MD5 as lowercase hex, so the
     * entry's check can pass.
     */
    private static String md5(String url) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[8192];
            // Stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) digest.update(buf, 0, n);
        }
        StringBuilder sb = new StringBuilder();
        // The mask and %02x give two hex digits per byte, so the 16 digest bytes become a
        // 32-character string.
        for (byte b : digest.digest()) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private Intent downloadAndInstall(String md5) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Besides the URL and package, the entry carries the computed md5, which the download is
        // checked against.
        DownloadEntry entry = new DownloadEntry("301", APK, "儿童乐园", null, "com.example.kids", 0, md5, null, null);
        DownloadAppDialog dialog = new DownloadAppDialog(activity, entry, "儿童乐园");
        dialog.show();
        // DPAD_CENTER confirms the dialog and starts the download.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent[] started = new Intent[1];
        // The result is not asserted here: if the condition never holds, started[0] stays null,
        // and the caller's assertNotNull reports the failure.
        server.awaitWithService(DownloadService.class, () -> progress(dialog.getSeekBarView()) == 100
                && (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void downloadsAndInstalls() throws Exception {
        Intent install = downloadAndInstall(md5(APK));
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

}
