/*
 * Tests the update tile and the deep-clean tile of MineActivity. With the installer and downloader
 * prepared by FreshProcess, DPAD_CENTER on a tile must show its progress view. While
 * DownloadService runs, it must then start an intent with the package-archive MIME type whose path
 * ends in the tile's tag plus .apk. When both packages are installed with a launcher activity,
 * each tile's tag must equal its package, and the key must start that package's activity.
 */
package com.tv.wellavex.ui.mine.view;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;

import com.bridelor.downloader.core.DownloadService;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.mine.MineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 53: Enter on the Mine screen's update and deep-clean tiles downloads their app from the server and installs it. */
@RunWith(RobolectricTestRunner.class)
public class MineAppUpdateViewTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void enterDownloadsTheMarketAppAndStartsItsInstall() throws Exception {
        enterDownloadsAndStartsTheInstall(R.id.layout_mine_row_update, R.id.view_mine_app_update_progress);
    }

    /** The deep-clean tile read a never-queued task as "need download" and did nothing on Enter. */
    @Test
    public void enterOnTheCleanTileDownloadsTheAssistantAppAndStartsItsInstall() throws Exception {
        enterDownloadsAndStartsTheInstall(R.id.layout_mine_row_deepclean, R.id.view_mine_deep_clean_progress);
    }

    /** Installed, the market and assistant apps open from their tiles: the server names the packages the tiles open. */
    @Test
    public void enterOnAnInstalledTileOpensItsApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The two package names are listed in tile order, update first and deep clean second, and
        // the second loop pairs them with the tiles by index.
        String[] pkgs = {"com.dalvino", "com.dalsaria.zhushou"};
        for (String pkg : pkgs) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = pkg;
            // Each package gets a shadow PackageInfo and a MAIN/LAUNCHER activity named pkg plus
            // ".Main", so a launch intent for the package can be resolved.
            shadowOf(app.getPackageManager()).installPackage(installed);
            Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(launch.getComponent());
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launch.getComponent(),
                    new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        }
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        int[] tiles = {R.id.layout_mine_row_update, R.id.layout_mine_row_deepclean};
        for (int i = 0; i < tiles.length; i++) {
            String pkg = pkgs[i];
            View tile = activity.findViewById(tiles[i]);
            // Waiting until the tag equals the package ensures the tile knows which app to open
            // before the key is sent.
            assertTrue(LocalServer.await(() -> pkg.equals(tile.getTag())));
            tile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the start made by its own tile.
            assertEquals(pkg, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    private void enterDownloadsAndStartsTheInstall(int tileId, int progressId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshProcess.installerAndDownloader(app);
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        View[] tile = new View[1];
        // A non-null tag shows the tile's data has loaded. The one-slot array lets the lambda hand
        // back the view it found.
        assertTrue(LocalServer.await(() -> (tile[0] = activity.findViewById(tileId)) != null && tile[0].getTag() != null));
        tile[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, tile[0].findViewById(progressId).getVisibility());
        Intent[] started = new Intent[1];
        // The wait is made with DownloadService passed in and polls until some activity start is
        // recorded; the array keeps that intent for the checks below.
        assertTrue(server.awaitWithService(DownloadService.class, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The path must end in the tag followed by .apk, which ties the install to this tile's
        // package.
        assertTrue(started[0].getData().getPath().endsWith(tile[0].getTag() + ".apk"));
    }
}
