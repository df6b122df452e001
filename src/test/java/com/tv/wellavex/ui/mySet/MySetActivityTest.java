/*
 * Drives MySetActivity by focusing a row and sending keys to the root view. One test turns child
 * mode on, steps the decode mode, and confirms that clearing history sends a cleanhistory request.
 * The other test checks that the child mode value appears as child=1, and then child=0, in the
 * mall index requests made by VipCardListActivity.
 */
package com.tv.wellavex.ui.mySet;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.utils.AppConfigUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static void press(View row, int keyCode) {
        row.requestFocus();
        // Keys go to the root view, so the focused row receives them through normal dispatch
        // rather than by a direct call on the row.
        row.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void changesSettingsAndClearsHistory() {
        MySetActivity activity = Robolectric.buildActivity(MySetActivity.class).setup().get();
        press(activity.findViewById(R.id.rl_my_set_child_mode), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("开启", ((TextView) activity.findViewById(R.id.my_set_child_mode_text)).getText().toString());
        int mode = AppConfigUtils.getPlayMode();
        press(activity.findViewById(R.id.rl_my_set_decode_mode), KeyEvent.KEYCODE_DPAD_CENTER);
        // The decode mode cycles through 1, 2 and 3: mode 3 wraps to 1 and any other mode goes up
        // by one, so 2 becomes 3.
        assertEquals(mode == 3 ? 1 : mode + 1, AppConfigUtils.getPlayMode());
        press(activity.findViewById(R.id.rl_my_set_clear_history), KeyEvent.KEYCODE_DPAD_CENTER);
        // Clicking the delete button in the confirm dialog is what sends the clear-history
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_video_btn_delete).performClick();
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().toString().contains("/v2/fastsou/cleanhistory")));
    }

    @Test
    public void childLockValueReachesTheRequestParameters() {
        MySetActivity settings = Robolectric.buildActivity(MySetActivity.class).setup().get();
        View childRow = settings.findViewById(R.id.rl_my_set_child_mode);
        press(childRow, KeyEvent.KEYCODE_DPAD_RIGHT);
        Robolectric.buildActivity(VipCardListActivity.class).setup();
        assertTrue(LocalServer.await(() -> lastMallRequest().contains("child=1")));
        press(childRow, KeyEvent.KEYCODE_DPAD_LEFT);
        // The request count is taken before the second list screen opens. This way the wait cannot
        // pass on an older request and needs a new one carrying child=0.
        int before = server.server.recordedRequests().size();
        Robolectric.buildActivity(VipCardListActivity.class).setup();
        assertTrue(LocalServer.await(() -> server.server.recordedRequests().size() > before && lastMallRequest().contains("child=0")));
    }

    private String lastMallRequest() {
        List<String> requests = server.server.recordedRequests();
        // Requests are scanned from newest to oldest, so the latest mall index request wins.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains("/v2/mall/index")) {
                return requests.get(i);
            }
        }
        // Returns an empty string when no mall request has been recorded, so the contains checks
        // simply return false.
        return "";
    }
}
