/*
 * Checks both ways the live app chooser handles a chosen app. The test installs a helper package
 * with a launcher activity, starts FindLiveAppsActivity with two app ids and waits for a two-item
 * grid. Clicking the first item launches the helper and sends a stats request. Clicking the second
 * opens the download dialog, whose center key starts the apk download through DownloadService.
 */
package com.tv.wellavex.ui.live.findlive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.GridView;

import com.bridelor.downloader.core.DownloadService;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveAppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindLiveAppsActivityTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void installedAppLaunchesAndMissingAppOffersDownload() throws Exception {
        FreshProcess.installerAndDownloader(RuntimeEnvironment.getApplication());
        Activity app = Robolectric.setupActivity(Activity.class);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.helper";
        // installPackage registers the package, and the launcher activity added next is what a
        // launch lookup for it resolves to.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.example.helper", "com.example.helper.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launch.getComponent());
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launch.getComponent(),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});

        FindLiveAppsActivity.start(Arrays.asList(new LiveAppInfo("501", ""), new LiveAppInfo("502", "")), app, "701", "频道2");
        FindLiveAppsActivity activity = Robolectric.buildActivity(FindLiveAppsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        GridView grid = activity.findViewById(R.id.applist);
        // The recorded requests are the failure message, showing what the page asked for if the
        // grid never reaches two items.
        assertTrue(String.valueOf(server.server.recordedRequests()), LocalServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));

        // performItemClick calls the grid's item click listener with a null view, position 0 and
        // id 0.
        grid.performItemClick(null, 0, 0);
        assertEquals("com.example.helper", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Stats calls are recorded apart from ordinary requests, so the other list is searched.
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream().anyMatch(s -> s.contains("/Admin/AppsouVEncrypt/livekey/"))));

        grid.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("DownloadAppDialog", dialog.getClass().getSimpleName());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The request for the apk is recorded with empty parameters, hence the match on its
        // ending.
        assertTrue(server.awaitWithService(DownloadService.class, () -> server.server.recordedRequests().stream()
                .anyMatch(s -> s.endsWith("/apk/com.example.player.one.apk {}"))));
    }
}
