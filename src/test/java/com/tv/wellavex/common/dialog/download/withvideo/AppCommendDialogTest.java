package com.tv.wellavex.common.dialog.download.withvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;

import com.bridelor.downloader.DownloadManager2;
import com.bridelor.downloader.core.DownloadService;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryObserver;
import com.google.gson.Gson;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.ToastDialog;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rule: a downloaded APK whose md5 differs from the item's md5v is deleted with its record, not installed. */
@RunWith(RobolectricTestRunner.class)
public class AppCommendDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void md5MismatchIsDeletedNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshProcess.installerAndDownloader(app);
        HomeItemEntity item = new Gson().fromJson("{\"title\":\"儿童乐园\",\"app\":{\"appid\":\"301\",\"apptitle\":\"儿童乐园\","
                + "\"packname\":\"com.example.kids\",\"content_length\":\"0\",\"md5v\":\"00000000000000000000000000000000\","
                + "\"downurl\":\"http://static.videoapp.example/apk/com.example.kids.apk\"}}", HomeItemEntity.class);
        AppCommendDialog dialog = new AppCommendDialog(Robolectric.setupActivity(Activity.class), item);
        dialog.show();
        dialog.findViewById(R.id.dialog_app_commend_down_rl).performClick();
        DownloadEntry[] done = new DownloadEntry[1];
        DownloadManager2.getInstance(app).addObserver(new EntryObserver() {
            @Override
            public void onEntryChanged(DownloadEntry entry) {
                if (entry.status == DownloadStatus.completed) done[0] = entry;
            }
        });
        assertTrue(server.awaitWithService(DownloadService.class, () -> done[0] != null));
        assertEquals(0, ((ProgressBar) dialog.findViewById(R.id.dialog_app_commend_down_progress)).getProgress());
        assertFalse(new File(done[0].filePath).exists());
        assertNull(DownloadDao.getInstance(app).getEntry("301"));
        assertFalse("no install started (its notice)", ShadowDialog.getLatestDialog() instanceof ToastDialog);
    }
}
