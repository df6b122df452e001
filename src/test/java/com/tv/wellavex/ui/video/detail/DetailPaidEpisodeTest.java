/*
 * Checks that a paid episode picked on the detail page never plays in full for a user who has not
 * bought it, using the replies of the LocalServer rule. The first test clicks the first source
 * card of film 1004 and reads the intent sent to VideoActivity: it carries a prevue id and an
 * episode whose only stream is the prevue file, and the server has seen both the prevue and
 * episode requests. The second test uses film 1018, which has no prevue. It goes from the episode
 * dialog to the pay dialog and then the pay SDK screen, passes that screen's own result back to
 * the detail page, and checks that the unpaid notice shows.
 */
package com.tv.wellavex.ui.video.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.ToastDialog;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.detail.dialog.AnthologyDialog;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DetailPaidEpisodeTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own LocalServer,
     * and its recorded requests hold only what that test sent.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 26: a paid episode chosen on the detail page asks for its prevue and the payment info; unbought, only the prevue plays. */
    @Test
    public void unboughtPaidEpisodePlaysOnlyThePrevue() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        DetailActivity activity = Screens.start(h -> DetailActivity.startWithId(h, "1004"));
        // The header cards are built from the server reply, so the test waits for the card to
        // exist before clicking; an earlier findViewById would return null.
        assertTrue(Screens.await(() -> activity.findViewById(R.id.view_detail_header_player_1) != null));

        activity.findViewById(R.id.view_detail_header_player_1).performClick();

        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals; getNextStartedActivity removes each intent from the
        // queue, so the first non-null one must be saved.
        Intent[] started = new Intent[1];
        assertTrue(Screens.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(VideoActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2", started[0].getStringExtra("extra_prevue_id"));
        // The episode list comes back as a Serializable extra, so the cast is unchecked; only the
        // first episode is checked.
        AnthologyEntity episode = ((List<AnthologyEntity>) started[0].getSerializableExtra("anthology_list")).get(0);
        assertTrue(episode.playUrlHd.endsWith("/1004/prevue.mp4"));
        // The full-HD address is empty and the HD one is the prevue file, so the player has no
        // full stream it could pick instead.
        assertTrue(episode.playUrlFhd.isEmpty());
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/vipprevue/") && r.contains("busi_id=1004")));
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/playepisode/") && r.contains("id=100401")));
    }

    /** Without a prevue, a paid episode goes to an order and the pay screen; it answers unpaid, so the episode does not play. */
    @Test
    public void paidEpisodeWithoutPrevueGoesToPaymentAndStaysUnpaid() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        DetailActivity activity = Screens.start(h -> DetailActivity.startWithId(h, "1018"));
        assertTrue(Screens.await(() -> activity.findViewById(R.id.view_detail_header_player_1) != null));
        activity.findViewById(R.id.view_detail_header_player_1).performClick();
        // On film 1018 the first card opens the AnthologyDialog episode grid rather than starting
        // the player.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AnthologyDialog));

        GridView episodes = ShadowDialog.getLatestDialog().findViewById(R.id.gv_anthology);
        // performItemClick hands position 2 (the third cell) and id 2 straight to the grid's item
        // listener, so no child view is needed and null is passed.
        episodes.performItemClick(null, 2, 2);
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof PayVideoDialog));
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/playepisode/") && r.contains("id=101803")));
        // the film's own goods, price in fen: the order is made for 1288 and the dialog shows 12.88元
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/createorder/") && r.contains("price=1288,")));
        // The price is read from the newest dialog, which the await above proved is the
        // PayVideoDialog.
        assertEquals("12.88元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_video_tv_price)).getText().toString());
        // The centre key is sent to the button itself, as a remote would press it, not through
        // performClick.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_video_btn_pay_immediately)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        // The pay screen is started for a result, so it is taken from the for-result queue, not
        // from getNextStartedActivity.
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DalsaRiaPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The SDK activity is only created. The result it holds afterwards is read; if it set
        // none, that is RESULT_CANCELED with no data.
        Activity sdk = Robolectric.buildActivity(DalsaRiaPayActivity.class, pay.intent).create().get();
        // receiveResult hands that code and data to the detail activity's onActivityResult,
        // matched by the request code of the pay intent.
        shadowOf(activity).receiveResult(pay.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        TextView notice = ToastDialog.getInstance(activity).findViewById(R.id.tv_custom_toast_message);
        assertEquals("未支付", notice.getText().toString());
        // Empties the queue of started activities. Anything left must be the pay SDK again, so a
        // VideoActivity launch for the unpaid episode would fail here.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(DalsaRiaPayActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}
