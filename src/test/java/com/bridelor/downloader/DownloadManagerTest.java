/*
 * Drives the download manager against a local HTTP server and checks three things: what observers
 * see, the status stored in the DAO, and the bytes written to disk. Each test adds a fresh entry
 * id, then polls through awaitWithService until a condition holds. Two tests hold the big APK's
 * answer at 1000 bytes so they can pause or restart a download mid-way. requestsFor counts the
 * server's recorded requests for a URL, to show whether a resume reused the transfer or fetched
 * again.
 */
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 64: the download manager queues an APK to its service, which downloads it, tells the observers and stores the entry; failures and pause/resume. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * The small APK is whatever the local server serves, so the completion test reads its size
     * back from the server.
     */
    private static final String APK = "http://static.videoapp.example/apk/com.example.kids.apk";
    private static final String BIG = "http://static.videoapp.example/apk/com.example.big.apk";
    /**
     * 64 * 1024 = 65536 bytes, so holding the answer after 1000 bytes leaves 64536 still to come.
     */
    private static final byte[] BIG_BODY = new byte[64 * 1024];

    static {
        // A fixed seed of 7 gives the same body on every run, so a failure can be reproduced.
        new Random(7).nextBytes(BIG_BODY);
    }

    @Rule
    public LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        // Resets the installer and downloader before each test, so entries and files from an
        // earlier test do not carry over.
        FreshProcess.installerAndDownloader(RuntimeEnvironment.getApplication());
    }

    /** Starts the entry of the big APK, which the server holds after 1000 bytes until the returned latch is released. */
    private CountDownLatch startHeld(DownloadManager manager, DownloadEntry entry) {
        // The server sends the first 1000 bytes of BIG_BODY and waits on the returned latch before
        // sending the rest.
        CountDownLatch release = server.server.holdFile("/apk/com.example.big.apk", BIG_BODY, 1000);
        manager.add(entry);
        // Checks for null first because the entry is not known to the manager until the service
        // has taken it up; the wait ends once exactly 1000 bytes have arrived.
        assertTrue(server.awaitWithService(DownloadService.class, () -> manager.queryDownloadEntry(entry.id) != null && manager.queryDownloadEntry(entry.id).currentLength == 1000));
        return release;
    }

    private List<DownloadStatus> observe(Application app) {
        List<DownloadStatus> seen = new ArrayList<>();
        // The observer records only statuses, in arrival order, so tests can ask whether a status
        // was ever seen.
        DownloadManager.getInstance(app).addObserver(new EntryObserver() {
            @Override
            public void onEntryChanged(DownloadEntry entry) {
                seen.add(entry.status);
            }
        });
        return seen;
    }

    private static long requestsFor(LocalServer server, String url) {
        // A recorded request's first space-separated token is its path. A URL matches when it ends
        // with that path, so "/apk/com.example.big.apk" counts toward BIG.
        return server.server.recordedRequests().stream().filter(r -> url.endsWith(r.split(" ")[0])).count();
    }

    @Test
    public void downloadsToCompletion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<DownloadStatus> seen = observe(app);
        DownloadManager.getInstance(app).add(new DownloadEntry("301", APK, "儿童乐园", null, "com.example.kids", 0, null, null, null));

        assertTrue(server.awaitWithService(DownloadService.class, () -> seen.contains(DownloadStatus.completed)));
        assertEquals(DownloadStatus.completed, DownloadDao.getInstance(app).getStatus("301"));
        File file = DownloadConfig.getConfig().getDownloadFile(APK, app);
        int served;
        // Fetches the APK once more straight from the server, so the expected length is the served
        // size rather than a fixed number.
        try (InputStream in = new URL(APK).openStream()) {
            served = in.readAllBytes().length;
        }
        assertEquals(served, file.length());
    }

    /** An APK the server does not have: three tries (the url, then no other address given), then the entry stays paused. */
    @Test
    public void failedDownloadEndsPausedAfterItsTries() {
        Application app = RuntimeEnvironment.getApplication();
        String missing = "http://static.videoapp.example/apk/com.example.gone.apk";
        List<DownloadStatus> seen = observe(app);
        DownloadManager.getInstance(app).add(new DownloadEntry("303", missing, "不存在", null, "com.example.gone", 0, null, null, null));

        assertTrue(server.awaitWithService(DownloadService.class, () -> seen.contains(DownloadStatus.paused)
                && DownloadDao.getInstance(app).getStatus("303") == DownloadStatus.paused));
        // Exactly three requests for the missing URL, matching the tries in the doc comment,
        // before the entry settles as paused.
        assertEquals(3, requestsFor(server, missing));
        assertFalse(seen.contains(DownloadStatus.completed));
    }

    /** Paused mid-way as the download dialogs pause it, then resumed: the file is the served bytes, fetched in two requests. */
    @Test
    public void pausedDownloadResumesToTheServedFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<DownloadStatus> seen = observe(app);
        DownloadEntry entry = new DownloadEntry("302", BIG, "大应用", null, "com.example.big", 0, null, null, null);
        DownloadManager manager = DownloadManager.getInstance(app);
        // the server holds the answer after 1000 bytes: pause there, then let the rest come
        CountDownLatch release = startHeld(manager, entry);
        manager.pause(entry);
        // Waits for the manager's in-memory flag before releasing the server. Otherwise the held
        // answer could finish the download before the pause takes effect.
        assertTrue(server.awaitWithService(DownloadService.class, () -> manager.queryDownloadEntry("302").isPaused));
        // Lets the held answer finish, so the paused status is reported only after the first
        // connection ends.
        release.countDown();
        assertTrue(server.awaitWithService(DownloadService.class, () -> seen.contains(DownloadStatus.paused)));
        assertEquals(DownloadStatus.paused, DownloadDao.getInstance(app).getStatus("302"));

        manager.resume(entry);
        assertTrue(server.awaitWithService(DownloadService.class, () -> seen.contains(DownloadStatus.completed)));
        assertArrayEquals(BIG_BODY, Files.readAllBytes(DownloadConfig.getConfig().getDownloadFile(BIG, app).toPath()));
        // One request before the pause and one after the resume; the file still equals BIG_BODY
        // byte for byte.
        assertEquals(2, requestsFor(server, BIG));
    }

    /** Started again while it runs (as the series page's button does): the running download goes on alone and is fetched once. */
    @Test
    public void startingARunningDownloadAgainDoesNotQueueIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<DownloadStatus> seen = observe(app);
        DownloadEntry entry = new DownloadEntry("305", BIG, "大应用", null, "com.example.big", 0, null, null, null);
        DownloadManager manager = DownloadManager.getInstance(app);
        CountDownLatch release = startHeld(manager, entry);

        // The entry is still running, held at 1000 bytes, when resume is called on it.
        manager.resume(entry);
        // The condition is already true. The release below comes only after this call returns,
        // while the download is still held.
        assertTrue(server.awaitWithService(DownloadService.class, () -> true));
        release.countDown();
        assertTrue(server.awaitWithService(DownloadService.class, () -> seen.contains(DownloadStatus.completed)));
        // No waiting status means the second start never queued the entry behind itself.
        assertFalse(seen.contains(DownloadStatus.waiting));
        assertArrayEquals(BIG_BODY, Files.readAllBytes(DownloadConfig.getConfig().getDownloadFile(BIG, app).toPath()));
        assertEquals(1, requestsFor(server, BIG));
    }
}
