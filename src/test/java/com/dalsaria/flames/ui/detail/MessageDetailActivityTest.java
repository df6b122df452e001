/*
 * Walks from the message list to the first message's detail page, backed by the local server. It
 * checks that the detail's download button gets the app downloaded and starts an APK install,
 * including after a failed download. It also checks the report of the shown message sent to the
 * stats path. openFirstMessage is the shared path: start the list, wait for items, click the
 * first, build the detail from the intent it started, then wait for the button.
 */
package com.dalsaria.flames.ui.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.flames.MessageManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.phrike.core.DownloadService;
import com.dalsaria.flames.phrike.entity.DownloadStatus;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.ui.list.MessageListActivity;
import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 66: a message's detail downloads its app from the server and hands the APK to the installer. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void downloadButtonDownloadsTheAppAndStartsItsInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // 1 << 20 = 1048576 blocks in all, with 1 << 19 = 524288 free and 524288 available.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // the device has free storage
        MessageDetailActivity detail = openFirstMessage(app);
        View button = detail.findViewById(R.id.fla_item_message_detail_download_button);
        // The first message is expected to have type "1"; the button checks below rest on it.
        assertEquals("1", detail.currentMessage.getType());
        // the page's picture fills the pager
        ViewGroup pager = detail.findViewById(R.id.fla_activity_message_detail_view_pager);
        // The first child of the pager's first page is taken as the picture.
        View picture = ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        assertTrue(pager.getWidth() > 0);
        // Sizes are compared as "WxH" strings, so a failure shows both sizes at once.
        assertEquals(pager.getWidth() + "x" + pager.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        button.performClick();
        Intent[] install = new Intent[1];
        // Polls with the download service running until any activity is started, and keeps that
        // intent.
        assertTrue(server.awaitWithService(DownloadService.class, () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installed file is named after the message's getBaoming() value with ".apk" added.
        assertTrue(install[0].getData().getPath().endsWith(detail.currentMessage.getBaoming() + ".apk"));
    }

    /** A download that failed (its button reads 重试) starts again on the button. */
    @Test
    public void downloadButtonRetriesAFailedDownload() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        MessageDetailActivity detail = openFirstMessage(app);
        View button = detail.findViewById(R.id.fla_item_message_detail_download_button);
        // Compares by identity to find the comb that holds exactly the shown message's data.
        for (MessageDataComb comb : detail.messageCombs) { // the shown message's download failed
            if (comb.getMessageData() == detail.currentMessage) comb.getAppDownloadComb().getAppEntity().status = DownloadStatus.error;
        }
        button.performClick();
        Intent[] install = new Intent[1];
        assertTrue(server.awaitWithService(DownloadService.class, () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** The shown message is reported to the stats host with the device's values as they are (a box of the brand "AT&T"). */
    @Test
    public void showReportKeepsAnAmpersandInItsValues() {
        ShadowBuild.setBrand("AT&T");
        openFirstMessage(RuntimeEnvironment.getApplication());
        String[] report = new String[1];
        // Waits until any recorded request contains "/mdata/msgtj" and keeps the first one.
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().stream()
                .filter(r -> r.contains("/mdata/msgtj")).findFirst().map(r -> report[0] = r).isPresent()));
        // The trailing comma shows the brand value ends right there, unsplit and unescaped; on
        // failure, the assertion message prints the whole request.
        assertTrue(report[0], report[0].contains("brand=AT&T,"));
    }

    /** The message list's first message opened, its download button shown. */
    private static MessageDetailActivity openFirstMessage(Application app) {
        // The list is started from a bare activity; its intent is then read back from the
        // application's shadow.
        MessageManager.startMessageList(Robolectric.setupActivity(Activity.class));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView grid = list.findViewById(R.id.activity_message_list_rv);
        // The list fills in from the server, so the click waits until at least one item is laid
        // out.
        assertTrue(LocalServer.await(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).performClick();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View button = detail.findViewById(R.id.fla_item_message_detail_download_button);
        // The button shows only once the detail has its data, so callers may use it right away.
        assertTrue(LocalServer.await(() -> button.isShown()));
        return detail;
    }
}
