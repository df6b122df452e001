package com.tv.wellavex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalsaria.carpo.core.CarpoManager;
import com.tv.wellavex.receiver.InstallResultLogger;

import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric keeps the app's static singletons between tests while each test gets a new Application:
 * this drops the installer and downloader singletons (as a new process would), redoes the installer's
 * init of TV_application.onCreate for this test's Application, and gives the device free storage and the
 * package installer screen that takes APK files.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void installerAndDownloader(Application app) throws Exception {
        clear(CarpoManager.class, "instance");
        ((List<?>) field(CarpoManager.class, "installQueue").get(null)).clear();
        CarpoManager.getInstance().init(app, new InstallResultLogger());
        clear(com.bridelor.downloader.DownloadManager.class, "instance");
        clear(com.bridelor.downloader.database.DownloadDao.class, "instance");
        clear(com.bridelor.downloader.observer.EntryCache.class, "instance");
        ((java.util.Map<?, ?>) field(com.bridelor.downloader.core.DownloadService.class, "runningTasks").get(null)).clear();
        ((java.util.Collection<?>) field(com.bridelor.downloader.core.DownloadService.class, "waitingQueue").get(null)).clear();
        com.bridelor.downloader.DownloadConfig.setDownloadDir("");
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataScheme("file");
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        field(type, name).set(null, null);
    }
}
