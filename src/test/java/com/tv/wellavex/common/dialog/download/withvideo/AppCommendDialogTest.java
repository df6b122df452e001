/*
 * Exercises AppCommendDialog in two ways. The first test starts a download for an item through the
 * dialog and watches DownloadManager until the entry is completed or paused. It then expects
 * paused, an empty download file and no install notice. The second test fetches the home rows from
 * the stub server and binds the type 5 row by hand into a TabHost activity. It presses DPAD_CENTER
 * on its app tile and expects exactly one AppCommendDialog, whose player source starts with the
 * tile's link.
 */
package com.tv.wellavex.common.dialog.download.withvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.core.DownloadService;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryObserver;
import com.dalsaria.hqplayer.player.HqPlayerController;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.ToastDialog;
import com.tv.wellavex.common.view.baseView.HqPlayerView;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.common.adapter.MainPageAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppMultimediaItemView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rule: a downloaded APK whose md5 differs from the item's md5v is deleted, not installed: the download ends paused after its tries. */
@RunWith(RobolectricTestRunner.class)
public class AppCommendDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void md5MismatchIsDeletedNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshProcess.installerAndDownloader(app);
        // The item is parsed from the same JSON shape the home API uses, so the dialog reads its
        // app fields as it would in the app.
        HomeItemEntity item = new Gson().fromJson("{\"title\":\"儿童乐园\",\"app\":{\"appid\":\"301\",\"apptitle\":\"儿童乐园\","
                + "\"packname\":\"com.example.kids\",\"content_length\":\"0\",\"md5v\":\"00000000000000000000000000000000\","
                + "\"downurl\":\"http://static.videoapp.example/apk/com.example.kids.apk\"}}", HomeItemEntity.class);
        AppCommendDialog dialog = new AppCommendDialog(Robolectric.setupActivity(Activity.class), item);
        dialog.show();
        // Clicking the download area starts the download; the observer is added afterwards, but
        // statuses only arrive once awaitWithService delivers the service intents.
        dialog.findViewById(R.id.dialog_app_commend_down_rl).performClick();
        DownloadEntry[] done = new DownloadEntry[1];
        DownloadManager.getInstance(app).addObserver(new EntryObserver() {
            @Override
            public void onEntryChanged(DownloadEntry entry) {
                // Keeps the latest entry whose status is completed or paused, ignoring progress
                // updates.
                if (entry.status == DownloadStatus.completed || entry.status == DownloadStatus.paused) done[0] = entry;
            }
        });
        assertTrue(server.awaitWithService(DownloadService.class, () -> done[0] != null));
        assertEquals(DownloadStatus.paused, done[0].status);
        // Length 0 means the file is gone, because File.length returns 0 for a missing file.
        assertEquals(0, DownloadConfig.getConfig().getDownloadFile(done[0].url, app).length());
        assertFalse("no install started (its notice)", ShadowDialog.getLatestDialog() instanceof ToastDialog);
    }

    /** Jobs 8, 61: ENTER on an app tile of the home page's app-with-video row (type 5) opens one dialog, which plays the tile's video. */
    @Test
    public void appTileWithAVideoOpensOneDialogThatPlaysIt() throws Exception {
        // Reads the home rows straight from the stub server, through the proxy port the
        // LocalServer rule stored in http.proxyPort.
        JsonElement rows = new JsonParser().parse(new InputStreamReader(new URL("http://api.videoapp.example/v3/fastsouhome/homerec/")
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort"))))
                .getInputStream(), "UTF-8")).getAsJsonObject().get("rows");
        HomeRowEntity row = null;
        for (JsonElement r : rows.getAsJsonArray()) {
            // Keeps the last row of type 5; if there is none, row stays null and later steps fail.
            if ("5".equals(r.getAsJsonObject().get("type").getAsString())) row = new Gson().fromJson(r, HomeRowEntity.class);
        }
        MainPageCommonData data = new MainPageCommonData();
        data.setHomeExtraData(Collections.singletonList(new HomeAppRowVM(row)));
        MainPageAdapter adapter = new MainPageAdapter(data, "4");
        Activity activity = Robolectric.setupActivity(TabHost.class);
        FrameLayout parent = new FrameLayout(activity);
        activity.addContentView(parent, new ViewGroup.LayoutParams(-1, -1));
        // The holder is created and bound by hand, without a RecyclerView, then attached to a
        // parent inside the activity so it sits in a window and can take focus.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        parent.addView(holder.itemView);
        View[] tile = new View[1];
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the row fills its list 200 ms after binding
        assertTrue(LocalServer.await(() -> (tile[0] = find(holder.itemView)) != null));
        // Leaving touch mode lets requestFocus succeed on views that are focusable but not
        // focusable in touch mode.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        assertTrue(tile[0].requestFocus());
        // A full press is sent, down then up, as a remote control would send it.
        tile[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        tile[0].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Counting all shown dialogs, not just the latest, catches a press that opens the dialog
        // twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AppCommendDialog).count());
        HqPlayerView video = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_commend_video_view);
        String link = row.getItems().get(0).getData().get(0).getExtra().getLink();
        // The player's source must be the tile's link followed by a ?t= query.
        assertTrue(((HqPlayerController) video.getPlayerDelegate()).getDataSource().startsWith(link + "?t="));
    }

    /**
     * Depth-first search that returns the first HomeAppMultimediaItemView, or null if there is
     * none.
     */
    private static View find(View v) {
        if (v instanceof HomeAppMultimediaItemView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
