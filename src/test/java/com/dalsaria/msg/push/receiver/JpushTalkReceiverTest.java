/*
 * Checks both outcomes of a pushed custom message. A poptype 2 message with app fields starts
 * DBMessageActivity, and its tj_message receipt must carry devid set to RemoteControl.ANDROID_ID.
 * A poptype 1 message with only text shows a dialog whose message view holds that text.
 */
package com.dalsaria.msg.push.receiver;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.ui.DBMessageActivity;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.start.RemoteControl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 67: a pushed custom message arrives as the broadcast the manifest declares; its receipt names the device. */
@RunWith(RobolectricTestRunner.class)
public class JpushTalkReceiverTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Wraps the JSON in the broadcast action and extra key the receiver listens for.
     */
    private static void push(Application app, String json) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", json));
    }

    @Test
    public void messageOpensScreenOrDialog() {
        Application app = RuntimeEnvironment.getApplication();
        RemoteControl.firstBoot(app);
        push(app, "{\"id\":701,\"poptype\":\"2\",\"packname\":\"com.example.tvgame\",\"appname\":\"游戏\","
                + "\"text\":\"新游戏上线\",\"downurl\":\"http://static.videoapp.example/apk/com.example.tvgame.apk\"}");
        Intent[] started = new Intent[1];
        assertTrue(LocalServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        // The started component is compared by class name, since the intent is only recorded, not
        // run.
        assertEquals(DBMessageActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream().anyMatch(s -> s.contains("tj_message")
                && s.contains("devid=" + RemoteControl.ANDROID_ID))));

        // This dialog is checked only after the first message's screen and receipt have been
        // confirmed.
        push(app, "{\"id\":702,\"poptype\":\"1\",\"text\":\"今晚更新\"}");
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text must appear exactly as pushed, with no prefix or formatting added.
        assertEquals("今晚更新", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }
}
