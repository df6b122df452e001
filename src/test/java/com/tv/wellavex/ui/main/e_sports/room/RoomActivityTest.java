/*
 * Robolectric tests drive RoomActivity against the stub responses of the LocalServer rule.
 * openRoom launches the room the way the app does, from a plain Activity through
 * RoomActivity.start, then waits until the room's name has loaded. recorded reads the local
 * watch-record table through LiveRoomDaoImpl. The first test checks the watch record, the layout
 * of the settings panel and the chat polling after danmaku is switched off and on again. The
 * second test changes danmaku and definition settings, destroys the room, opens it again and
 * expects the same settings.
 */
package com.tv.wellavex.ui.main.e_sports.room;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.e_sports.room.view.RoomSettingView;
import com.wellavex.provider.dal.db.dao.impl.LiveRoomDaoImpl;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    @Rule public LocalServer server = new LocalServer();

    /**
     * RoomActivity.start is called only so the Intent it builds can be captured:
     * getNextStartedActivity returns it, and the built room gets the same extras as in the app;
     * setup runs create, start and resume.
     */
    private ActivityController<RoomActivity> openRoom() {
        Activity app = Robolectric.setupActivity(Activity.class);
        RoomActivity.start(app, "800");
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        TextView name = room.get().findViewById(R.id.room_setting_room_name_tv);
        // Waiting for the server's room name makes a loaded room a precondition for every test;
        // await returning false fails the test here.
        assertTrue(LocalServer.await(() -> "直播间1".contentEquals(name.getText())));
        return room;
    }

    /**
     * Scans every stored entity and compares ids as strings, so an id of 800 matches "800"; a DAO
     * exception becomes an AssertionError instead of a silent false inside the polling predicate.
     */
    private static boolean recorded(String roomId) {
        try {
            for (LiveRoomEntity e : new LiveRoomDaoImpl().getAll()) {
                if (roomId.equals(String.valueOf(e.getId()))) return true;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }

    @Test
    public void roomStreamsKeepsTheWatchRecordAndScrollsTheChatHostsDanmaku() {
        RoomActivity activity = openRoom().get();
        // The watch record is written asynchronously, so this polls instead of checking once.
        assertTrue(LocalServer.await(() -> recorded("800")));

        // the settings panel: the room's texts on the anchor's card, the buttons beside it (not stacked at the top left)
        ((RoomSettingView) activity.findViewById(R.id.activity_room_setting_view)).show();
        // The main looper is paused under Robolectric; a second of clock lets the panel's posted
        // and delayed work run before anything is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect card = new Rect(), name = new Rect(), quality = new Rect();
        activity.findViewById(R.id.room_setting_anchor_root).getGlobalVisibleRect(card);
        activity.findViewById(R.id.room_setting_room_name_tv).getGlobalVisibleRect(name);
        activity.findViewById(R.id.room_setting_quality).getGlobalVisibleRect(quality);
        // Both conditions must hold: the name's rectangle lies wholly inside the card, and the
        // quality button starts at or right of the card's right edge.
        assertTrue(card.contains(name) && quality.left >= card.right);

        // danmaku off and on again polls the chat host over https: its data's danmaku, then (2 s on) from their breakpoint
        activity.findViewById(R.id.barrage_detail_close).performClick();
        activity.findViewById(R.id.barrage_detail_open).performClick();
        assertTrue(LocalServer.await(() -> {
            // Each poll advances the clock by 500 ms so delayed polls can fire, e.g. four polls
            // move it 2 s; the trailing comma in the match keeps a value such as breakpoint=60
            // from counting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return server.server.recordedRequests().stream()
                    .anyMatch(s -> s.startsWith("openchat.chushou.tv/chat/get.htm ") && s.contains("breakpoint=6,"));
        }));
        // The room must still be open after the polling.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void danmakuAndDefinitionSettingsAreKeptAcrossStarts() {
        ActivityController<RoomActivity> first = openRoom();
        RoomActivity activity = first.get();
        // Three settings are changed: danmaku moved to the bottom of the screen, text transparency
        // set to 5, and the definition switched.
        activity.findViewById(R.id.barrage_detail_bottom_screen).performClick();
        ((SeekBar) activity.findViewById(R.id.barrage_detail_text_transparency)).setProgress(5);
        activity.findViewById(R.id.room_setting_quality).performClick();
        // The definition label is read after the click, so the comparison uses whatever quality
        // the switch chose.
        String quality = ((TextView) activity.findViewById(R.id.room_setting_quality_tv)).getText().toString();
        // A full teardown means the second room can only get these settings from what was
        // persisted, not from this instance.
        first.pause().stop().destroy();

        RoomActivity again = openRoom().get();
        View danmaku = again.findViewById(R.id.activity_room_danmaku);
        assertEquals(0.5f, danmaku.getAlpha(), 0.001f);
        int[] rules = ((RelativeLayout.LayoutParams) danmaku.getLayoutParams()).getRules();
        // The bottom-screen choice shows up as the ALIGN_PARENT_BOTTOM rule being set on the
        // danmaku view's layout params.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(quality, ((TextView) again.findViewById(R.id.room_setting_quality_tv)).getText().toString());
    }
}
