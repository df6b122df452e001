/*
 * Checks the parameters that requests carry. A collect-info request must reach the stub server
 * with the device id and the fixed identity fields. The market download stat must carry romcode=0
 * when no ROM provider exists, and the provider's rom_code once one is registered. forgetRom
 * clears the static cached ROM code so that each case reads it again.
 */
package com.tv.wellavex.net.interceptor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.utils.appUtil.DeviceIdUtils;
import com.tv.wellavex.utils.dataUtil.RomInfo;
import com.wellavex.provider.bll.interactor.action.AlbumInteractor;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsInterceptorTest {

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Returns the latest recorded line with that prefix, or null if there is none; the latest is
     * taken because earlier requests to the same path may already be recorded.
     */
    private static String last(List<String> lines, String hostAndPath) {
        String found = null;
        for (String line : lines) {
            if (line.startsWith(hostAndPath)) found = line;
        }
        return found;
    }

    @Test
    public void postCarriesDeviceIdentity() {
        List<Object> got = new ArrayList<>();
        // Both the result and the error go into got, so either one ends the wait.
        new AlbumInteractor().loadCollectInfo("1002", "1").subscribe(got::add, got::add);
        assertTrue(LocalServer.await(() -> !got.isEmpty()));

        String line = last(server.server.recordedRequests(), "main-host.example/fastsourealtime/pgrealinfo/");
        String deviceId = new DeviceIdUtils().getDeviceId(TV_application.getInstance());
        assertTrue(deviceId, deviceId.length() >= 36);
        // Each parameter is checked only as a substring of the whole recorded line.
        for (String param : new String[]{"device_id=" + deviceId, "deviceEid=", "user_id=", "channel=unknow", "model=", "brand="}) {
            assertTrue(line, line.contains(param));
        }
    }

    /** The ROM of the box answers through its settings provider. */
    public static class RomProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same single row whatever the query, with rom_code R12.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"rom_code", "rom_name"});
            c.addRow(new Object[]{"R12", "12.0"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Also runs after each test, so a ROM code cached here does not carry over to later tests.
     */
    @After
    public void forgetRom() throws Exception {
        Field f = RomInfo.class.getDeclaredField("romCode");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void romCodeComesFromTheRomProviderElseZero() throws Exception {
        // Called first in case the code was cached before this test began.
        forgetRom();
        StatisticsApi.reportMarketDownload("7", "1", "");
        assertTrue(LocalServer.await(() -> last(server.server.recordedStats(), "appapi.market.example/v2/downnum") != null));
        assertTrue(last(server.server.recordedStats(), "appapi.market.example/v2/downnum").contains("romcode=0"));

        forgetRom();
        // From here on, ROM code lookups find this provider instead of nothing.
        Robolectric.setupContentProvider(RomProvider.class, "com.dalsaria.mimir.setting");
        StatisticsApi.reportMarketDownload("8", "1", "");
        // The wait checks for appid=8 because the line from appid 7 also matches the prefix.
        assertTrue(LocalServer.await(() -> last(server.server.recordedStats(), "appapi.market.example/v2/downnum").contains("appid=8")));
        assertTrue(last(server.server.recordedStats(), "appapi.market.example/v2/downnum").contains("romcode=R12"));
    }
}
