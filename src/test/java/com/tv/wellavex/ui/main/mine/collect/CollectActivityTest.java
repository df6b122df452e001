/*
 * Robolectric tests of CollectActivity, the list of collected videos, against LocalServer. Each
 * test stores user u1 and collects video 1003 through collectVideo, so the list has exactly one
 * entry, then waits for one adapter item before opening the delete dialog. The first test deletes
 * the entry and waits for the empty-list tip. The second test makes the first load fail by
 * pointing http.proxyPort at port 1, restores it, retries, and then opens the dialog with the MENU
 * key.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.CollectData;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsCollectedVideosAndDeletesThem() {
        // The user id is stored first, so the collect call and the activity both run after it.
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        collectVideo();
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.activity_collect_recycler_view);
        assertTrue(LocalServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1));
        activity.findViewById(R.id.activity_collect_iv_menu).performClick();
        // The menu button opens the delete dialog; its delete button removes the single collected
        // video.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_video_btn_delete).performClick();
        View noData = activity.findViewById(R.id.activity_collect_iv_no_data_tip);
        // With the only entry gone, the no-data tip is expected to become visible.
        assertTrue(LocalServer.await(() -> noData.getVisibility() == View.VISIBLE));
    }

    /** A first load that fails, then a retry that succeeds: the menu key opens the delete dialog again. */
    @Test
    public void menuKeyOpensDeleteAfterARetriedLoad() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        // The current proxy port is kept so that it can be put back after the forced failure.
        String port = System.getProperty("http.proxyPort");
        // Port 1 makes the proxied HTTP connection fail, so the first load ends on the no-network
        // view.
        System.setProperty("http.proxyPort", "1");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View noNet = activity.findViewById(R.id.activity_collect_rl_no_net_root);
        assertTrue(LocalServer.await(() -> noNet.getVisibility() == View.VISIBLE));
        // The port is restored before collectVideo, because collecting needs the server to be
        // reachable.
        System.setProperty("http.proxyPort", port);
        collectVideo();
        activity.findViewById(R.id.activity_collect_btn_no_net_retry_req).performClick();
        RecyclerView grid = activity.findViewById(R.id.activity_collect_recycler_view);
        assertTrue(LocalServer.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1));
        // dispatchKeyEvent returning true shows that the activity handled MENU after the retry.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_video_btn_delete));
    }

    /** Collects video 1003 for the logged-in user, as the detail page's 收藏 does. */
    private static void collectVideo() {
        // A one-element array lets the anonymous callback set the flag, since a captured local
        // must be effectively final.
        boolean[] added = {false};
        ApiRequests.postVideoCollect("test", "1003", "1", new HttpCallback<CollectData>() {
            @Override
            public void onSuccess(CollectData data) {
                added[0] = true;
            }

            @Override
            public void onError(String body) {
            }

            @Override
            public void onFailure(okhttp3.Call call, Exception e) {
            }
        });
        // Only onSuccess sets the flag; after an error or failure await times out and the
        // assertion fails.
        assertTrue(LocalServer.await(() -> added[0]));
    }
}
