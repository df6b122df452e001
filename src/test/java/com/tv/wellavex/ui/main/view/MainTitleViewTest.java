/*
 * Opens the main activity through KSMainActivityTest.open with a null argument. It clicks each
 * title entry in turn and checks which activity each click starts. The welfare click must also
 * hide its new-mark image and store false under its prefs key. click clears any earlier started
 * activities first, so each result belongs to its own click.
 */
package com.tv.wellavex.ui.main.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.KSMainActivityTest;
import com.tv.wellavex.ui.mine.MineActivity;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTitleViewTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void searchMineWelfareAndMessageOpenTheirScreens() {
        KSMainActivity activity = KSMainActivityTest.open(null);
        assertEquals(NewSearchActivity.class.getName(), click(activity, R.id.main_title_search_rl));
        assertEquals(MineActivity.class.getName(), click(activity, R.id.main_title_mine_rl));
        assertEquals(VipCardListActivity.class.getName(), click(activity, R.id.main_title_welfare_rl));
        assertEquals(View.GONE, activity.findViewById(R.id.main_title_welfare_new_iv).getVisibility());
        // The default is true, so this check passes only if false was actually stored.
        assertFalse(SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MAIN_TITLE_WELFARE_NEW, true));
        // the server has messages: the newest one opens
        assertEquals(MessageDetailActivity.class.getName(), click(activity, R.id.main_title_msg_view));
    }

    /** Clicks the title entry and returns the activity it started. */
    private static String click(KSMainActivity activity, int id) {
        shadowOf(activity).clearNextStartedActivities();
        // performClick runs the listener directly, without focus or key handling.
        activity.findViewById(id).performClick();
        // the click listeners drop a second click until the main looper has run once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the click started nothing, so assertEquals reports a mismatch instead
        // of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }
}
