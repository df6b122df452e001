/*
 * Checks that StatisticsApi posts a report only when its method appears in the server's method
 * list, which the first report fetches and caches in StatisticsApi.methodList. Removing a name
 * from that cached list must stop reports for that method while others still go out.
 */
package com.tv.wellavex.api;

import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticsApiTest {

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Only lines starting with the stats host and path, followed by a space, count.
     */
    private boolean posted(String what) {
        List<String> stats = server.server.recordedStats();
        for (String line : stats) {
            if (line.startsWith("tongji.video.example/tongji ") && line.contains(what)) return true;
        }
        return false;
    }

    @Test
    public void reportsOnlyTheMethodsTheServerLists() {
        // Clearing the static cache makes the next report fetch the list again, whatever earlier
        // tests left behind.
        StatisticsApi.methodList = null;
        // the first report fetches the server's method list and is dropped
        StatisticsApi.reportXspHit("9001");
        assertTrue(LocalServer.await(() -> StatisticsApi.methodList != null));
        assertFalse(posted("vid=9001"));

        StatisticsApi.reportXspHit("9002");
        assertTrue(LocalServer.await(() -> posted("method=xsp_hit") && posted("vid=9002")));

        // page_hit is reported after the dropped xsp_hit, and its arrival is awaited before
        // checking that vid=9003 never showed up.
        StatisticsApi.methodList.remove("xsp_hit");
        StatisticsApi.reportXspHit("9003");
        StatisticsApi.reportPageHit("1002", "1", "", "", 0, 1, 0, 2);
        assertTrue(LocalServer.await(() -> posted("method=page_hit")));
        assertFalse(posted("vid=9003"));
    }
}
