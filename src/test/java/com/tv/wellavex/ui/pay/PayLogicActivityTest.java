/*
 * Drives the pay screen end to end inside Robolectric. Each test opens PayLogicActivity through
 * Screens.start with a goods entry and a callback, then checks what it shows, which activities it
 * launches and whether it finishes. The unpaid test walks from the pay dialog to the pay SDK
 * screen and back with its result. The second test covers an entry with no price that goes
 * straight to the player, and an error code fed in through onPaymentInfo.
 */
package com.tv.wellavex.ui.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PayLogicActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Job 26: a paid video not yet bought → order → pay dialog → pay SDK screen, which answers unpaid: nothing plays. */
    @Test
    public void unpaidOrderGoesToPayScreenAndNeverPlays() {
        AnthologyEntity.GoodsBean goods = new AnthologyEntity.GoodsBean();
        goods.pId = "1004";
        goods.pName = "晨光";
        goods.pDesc = "晨光 正片";
        // pPrice is given as "500", and the assertion on the SDK intent below expects Pprice
        // "5.0", so the amount reaches the pay screen divided by 100.
        goods.pPrice = "500";
        goods.validPeriod = "0";
        // A one-element array lets the lambda record a call, because captured locals must be
        // effectively final; it stays false unless the callback runs.
        boolean[] paid = {false};
        PayLogicActivity activity = Screens.start(h -> PayLogicActivity.start(h, goods, "u1", "", link -> paid[0] = true));

        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof PayVideoDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A DPAD_CENTER key press, not performClick, is how a remote confirms the button.
        dialog.findViewById(R.id.dialog_pay_video_btn_pay_immediately).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DalsaRiaPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(0, pay.requestCode);
        assertEquals("5.0", pay.intent.getStringExtra("Pprice"));

        // Only create() is run, so the result code and intent the SDK screen has set by then are
        // what the pay screen receives as the unpaid answer.
        Activity sdk = Robolectric.buildActivity(DalsaRiaPayActivity.class, pay.intent).create().get();
        shadowOf(activity).receiveResult(pay.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertTrue(Screens.await(activity::isFinishing));
        assertFalse(paid[0]);
        // Drains every activity the pay screen started, and each must be the pay SDK, so a player
        // launch fails here; with nothing left the loop body never runs.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(DalsaRiaPayActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /** Payment answers: "0" (a free or bought video) plays its own links, "2" (video gone) stays on the screen and plays nothing. */
    @Test
    public void paymentCodes() {
        AnthologyEntity.GoodsBean free = new AnthologyEntity.GoodsBean();
        free.pId = "1001";
        free.pName = "星河";
        // With no price set, the screen finishes by itself and starts VideoActivity, whose
        // anthology_list holds an episode whose aid is the goods' pId, 1001.
        PayLogicActivity played = Screens.start(h -> PayLogicActivity.start(h, free, "u1", "", link -> false));
        assertTrue(Screens.await(played::isFinishing));
        Intent video = shadowOf(played).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        AnthologyEntity episode = ((java.util.List<AnthologyEntity>) video.getSerializableExtra("anthology_list")).get(0);
        assertEquals("1001", episode.aid);

        AnthologyEntity.GoodsBean gone = new AnthologyEntity.GoodsBean();
        gone.pId = "1004";
        PayLogicActivity broken = Screens.start(h -> PayLogicActivity.start(h, gone, "u1", "", link -> false));
        PaymentVideoInfo info = new PaymentVideoInfo();
        info.error_code = "2";
        // onPaymentInfo is called directly with error code "2" instead of waiting for a server
        // reply, so the test chooses the case.
        broken.onPaymentInfo(info, false, null);
        assertFalse(broken.isFinishing());
        assertNull(shadowOf(broken).getNextStartedActivity());
    }
}
