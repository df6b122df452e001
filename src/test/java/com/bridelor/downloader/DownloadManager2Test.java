package com.bridelor.downloader;

import android.app.Application;
import android.content.Intent;

import com.bridelor.downloader.core.DownloadService;
import com.bridelor.downloader.database.DownloadDao;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.entities.DownloadStatus;
import com.bridelor.downloader.observer.EntryObserver;
import com.tv.wellavex.FreshProcess;
import com.tv.wellavex.LocalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 64: the download manager queues an APK to its service, which downloads it, tells the observers and stores the entry. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {
    private static final String APK = "http://static.videoapp.example/apk/com.example.kids.apk";

    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        FreshProcess.installerAndDownloader(RuntimeEnvironment.getApplication());
    }

    @Test
    public void downloadsToCompletion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<DownloadStatus> seen = new ArrayList<>();
        DownloadManager2.getInstance(app).addObserver(new EntryObserver() {
            @Override
            public void onEntryChanged(DownloadEntry entry) {
                seen.add(entry.status);
            }
        });
        DownloadManager2.getInstance(app).add(new DownloadEntry("301", APK, "儿童乐园", null, "com.example.kids", 0, null, null, null));

        ServiceController<DownloadService>[] service = new ServiceController[1];
        assertTrue(LocalServer.await(() -> {
            // the system delivers the started service intents
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (!DownloadService.class.getName().equals(i.getComponent().getClassName())) continue;
                if (service[0] == null) service[0] = Robolectric.buildService(DownloadService.class, i).create();
                service[0].withIntent(i).startCommand(0, 1);
            }
            return seen.contains(DownloadStatus.completed);
        }));
        assertEquals(DownloadStatus.completed, DownloadDao.getInstance(app).getStatus("301"));
        File file = DownloadConfig2.getConfig().getDownloadFile(APK, app);
        int served;
        try (InputStream in = new URL(APK).openStream()) {
            served = in.readAllBytes().length;
        }
        assertEquals(served, file.length());
    }
}
