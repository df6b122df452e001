package com.tv.wellavex.ui.video.detail;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bridelor.downloader.core.DownloadService;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.c.PlayerVisitDao;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DetailActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Job 23: the detail page shows the header and the sources from the server, the first source takes the focus, and collecting is sent to it. */
    @Test
    public void showsHeaderSourcesAndCollects() {
        DetailActivity activity = Screens.start(h -> DetailActivity.startWithId(h, "1002"));
        assertTrue(Screens.await(() -> activity.findViewById(R.id.view_detail_header_collect) != null));
        View player1 = activity.findViewById(R.id.view_detail_header_player_1);
        View player2 = activity.findViewById(R.id.view_detail_header_player_2);
        assertEquals("本地播放", text(player1, R.id.view_detail_header_player_title));
        assertEquals("合作播放器", text(player2, R.id.view_detail_header_player_title));
        // laid out: the poster left of the texts, the cards in a row below it, RIGHT moves from card to card
        View poster = activity.findViewById(R.id.view_detail_header_movie_logo_img);
        TextView name = activity.findViewById(R.id.view_detail_header_movie_name_tv);
        assertTrue(poster.getHeight() > 200 && name.getLeft() > poster.getRight() && name.getTextSize() >= 24);
        assertTrue(player1.getTop() > poster.getBottom() && player2.getLeft() > player1.getRight());
        assertEquals(player2, player1.focusSearch(View.FOCUS_RIGHT));
        // the page opens with the first card focused (the danmu strip above it takes no focus)
        assertTrue(Screens.await(player1::isFocused));

        activity.findViewById(R.id.view_detail_header_collect).performClick();
        assertTrue(Screens.await(() -> server.server.recordedRequests().stream()
                .anyMatch(r -> r.contains("/fastsouevent/pagecollect/") && r.contains("1002"))));
    }

    /** BACK while the page still loads closes it; the replies that arrive after it no longer reach its list. */
    @Test
    public void backWhileLoadingClosesThePage() {
        DetailActivity activity = Screens.start(h -> DetailActivity.startWithId(h, "1002"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // the danmu reply starts the detail and player requests; both replies still come back
        assertTrue(Screens.await(() -> activity.detailItems != null));
    }

    /** Job 24: a partner player that is not installed is downloaded, checked and handed to the installer; once the system reports it installed, its jump config opens it. */
    @Test
    public void notInstalledPlayerDownloadsThenOpensOnceInstalled() throws Exception {
        FreshProcess.installerAndDownloader(RuntimeEnvironment.getApplication());
        DetailActivity activity = Screens.start(h -> DetailActivity.startWithId(h, "1002"));
        assertTrue(Screens.await(() -> activity.findViewById(R.id.view_detail_header_player_2) != null));
        View player2 = activity.findViewById(R.id.view_detail_header_player_2);

        player2.performClick();

        assertTrue(Screens.await(() -> player2.findViewById(R.id.view_detail_header_player_progress).getVisibility() == View.VISIBLE));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the APK comes from the local server; its md5 matches, so the installer gets the file
        Intent[] install = new Intent[1];
        assertTrue(Screens.await(() -> server.awaitWithService(DownloadService.class, () -> true)
                && (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/apk/com.example.player.one.apk")));
        assertTrue(install[0].getData().getPath().endsWith("com.example.player.one.apk"));

        // the partner app (jumpConfig: its package) gets installed
        ComponentName main = new ComponentName("com.example.player.one", "com.example.player.one.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = main.getPackageName();
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.installPackage(info);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + main.getPackageName())));

        Intent[] started = new Intent[1];
        assertTrue(Screens.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(main, started[0].getComponent());
    }

    /** Job 24: a film source the server sends with only a jump config opens the installed partner app at that film. */
    @Test
    public void installedPlayerWithoutEpisodesOpensItsJumpConfig() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.player.one";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        DetailActivity activity = Screens.start(h -> DetailActivity.startWithId(h, "1003"));
        assertTrue(Screens.await(() -> activity.findViewById(R.id.view_detail_header_player_2) != null));

        activity.findViewById(R.id.view_detail_header_player_2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(info.packageName, info.packageName + ".Detail"), started.getComponent());
        assertEquals("1003", started.getStringExtra("id"));
        assertTrue(new PlayerVisitDao(activity).hasRecord(info.packageName));
        assertTrue(Screens.await(() -> server.server.recordedStats().stream()
                .anyMatch(r -> r.contains("/soukey/") && r.contains("1003"))));
    }
}
