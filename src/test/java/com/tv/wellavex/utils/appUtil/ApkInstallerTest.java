/*
 * Checks that ApkInstaller.install, given an APK saved in the cache directory, ends in an
 * ACTION_VIEW intent for that file when no other install route is available under Robolectric.
 * Before each test, FreshProcess resets the installer and downloader, and the APK is fetched from
 * the local server.
 */
package com.tv.wellavex.utils.appUtil;

import android.app.Application;
import android.content.Intent;

import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 62: without a vendor service, pm permission or adb the install falls through to the system installer. */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        FreshProcess.installerAndDownloader(RuntimeEnvironment.getApplication());
    }

    @Test
    public void installFallsThroughToSystemInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "com.example.kids.apk");
        // REPLACE_EXISTING stops Files.copy from throwing when a copy is already present in the
        // cache directory.
        try (InputStream in = new URL("http://static.videoapp.example/apk/com.example.kids.apk").openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        ApkInstaller.install(apk, "com.example.kids", true);

        // A one-element array lets the lambda store the intent it found, because a lambda can
        // capture only effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(LocalServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The intent's data path must be exactly the file handed to install.
        assertEquals(apk.getAbsolutePath(), started[0].getData().getPath());
    }
}
