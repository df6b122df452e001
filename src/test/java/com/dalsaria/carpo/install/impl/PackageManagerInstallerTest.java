/*
 * Runs the uninstall twice against Robolectric's package installer, first with an aborted status
 * and then with a success. Each time it delivers the status intent by hand and idles the main
 * looper, then records what the callback got. The order of results shows each status reaching the
 * matching callback method.
 */
package com.dalsaria.carpo.install.impl;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The silent uninstall that CarpoManager runs before installing an older version of an app. */
@RunWith(RobolectricTestRunner.class)
public class PackageManagerInstallerTest {

    @Test
    public void uninstallReportsThePackageInstallersOutcome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        InstallCallback callback = new InstallCallback() {
            @Override public void onSuccess(InstallData data) { results.add("success " + data.getResult()); }
            @Override public void onFailure(InstallData data) { results.add("failure"); }
        };
        // Aborted first, then success, so the expected list has its two entries in that order.
        for (int status : new int[]{PackageInstaller.STATUS_FAILURE_ABORTED, PackageInstaller.STATUS_SUCCESS}) {
            // A new uninstall data per round, so the first round leaves nothing in the second.
            InstallData data = InstallData.getEmptyUnInstallData();
            data.setPackageName("com.example.kids");
            new PackageManagerInstaller().uninstall(app, data, callback);
            // Robolectric keeps the status receiver of the last uninstall of this package; sending
            // it an intent with EXTRA_STATUS stands for the platform's answer.
            shadowOf(app.getPackageManager().getPackageInstaller()).getLastUninstalledStatusReceiver("com.example.kids")
                    .sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status), null, null);
            // Idling the main looper runs the receiver, and through it the callback.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The success entry carries the result that InstallData reports, 3.
        assertEquals(Arrays.asList("failure", "success 3"), results);
    }
}
