/*
 * Runs VideoActivity through four ways of starting it against media served by LocalServer: from a
 * URL, from intent data, with a single episode, and as a prevue of a paid episode. The tests check
 * that MENU opens the clarity dialog and that the intent URL reaches the player delegate
 * unchanged. They check pause and resume for each player type forced through the HqPlayerConfig
 * singleton, and that two BACK presses leave exactly one play record. They also check that prevue
 * "2" stops a seek at five minutes and opens PayLogicActivity, while prevue "1" does not.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalsaria.hqplayer.HqPlayerConfig;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.player.PlayerController;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.c.AnthologyDbHelper;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.Screens;
import com.tv.wellavex.ui.video.playvideo.dialog.ClarityDialog;
import com.tv.wellavex.ui.video.playvideo.view.ClarityFullscreenVideoView;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VideoActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Builds a new paid episode on each call, so the two activities in prevueLimits never share
     * one mutable object.
     */
    private static AnthologyEntity paidEpisode() {
        AnthologyEntity a = new AnthologyEntity();
        a.id = "100401";
        a.aid = "1004";
        a.anthologyName = "晨光";
        a.is_vip = "1";
        // The HD address is the prevue file, the one stream this paid episode offers.
        a.playUrlHd = "http://static.videoapp.example/video/1004/prevue.mp4";
        a.goods = new AnthologyEntity.GoodsBean();
        a.goods.pId = "1004";
        a.goods.pName = "晨光";
        a.goods.pPrice = "500";
        return a;
    }

    /** Job 25: the player opens a plain video, and MENU brings up the clarity dialog. */
    @Test
    public void menuOpensClarityDialog() {
        VideoActivity activity = Screens.start(h -> VideoActivity.startFromUrl(h, "http://static.videoapp.example/video/1001/prevue.mp4", "星河"));
        // MENU is sent right after start, without waiting for playback, so the dialog must not
        // depend on the video having started.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() instanceof ClarityDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 25: another app hands the player a network URL as intent data, and it plays that URL unchanged. */
    @Test
    public void playsUrlFromIntentData() {
        // The query holds a plus sign, which decoding or re-encoding could turn into a space or
        // %2B; the exact comparison below fails if the address is changed at all.
        String url = "http://static.videoapp.example/video/1001/prevue.mp4?sign=a+b";
        VideoActivity activity = Screens.start(h -> h.startActivity(new Intent(h, VideoActivity.class).setData(Uri.parse(url))));
        ClarityFullscreenVideoView view = activity.findViewById(R.id.activity_video_view);
        // The delegate is created later, so the test waits until it exists and plays before
        // reading its data source.
        assertTrue(Screens.await(() -> view.getPlayerDelegate() != null && view.getPlayerDelegate().isPlaying()));
        assertEquals(url, view.getPlayerDelegate().getDataSource());
    }

    /** Job 25: the screen's player, ExoPlayer or the system one, stops on pause() and plays on with resume(); ENTER pauses it and plays on where it stopped. */
    @Test
    public void playerPausesAndResumes() {
        for (HqPlayerType type : new HqPlayerType[]{HqPlayerType.EXO_PLAYER, HqPlayerType.SYSTEM_PLAYER}) {
            // Giving the list a single type forces that player; the check below confirms the
            // delegate really is that type.
            HqPlayerConfig.getInstance().setPlayerTypes(new HqPlayerType[]{type});
            VideoActivity activity = Screens.start(h -> VideoActivity.startFromUrl(h, "http://static.videoapp.example/video/1001/prevue.mp4", "星河"));
            ClarityFullscreenVideoView view = activity.findViewById(R.id.activity_video_view);
            assertTrue(Screens.await(() -> view.getPlayerDelegate() != null && view.getPlayerDelegate().isPlaying()));
            PlayerController player = view.getPlayerDelegate();
            assertEquals(type, player.getType());
            player.pause();
            assertFalse(player.isPlaying());
            player.resume();
            assertTrue(player.isPlaying());
            // Moves the main looper's clock on two seconds and runs what was posted in that time,
            // so playback has gone on before the ENTER presses.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertFalse(player.isPlaying());
            // The position at pause is kept; after the second ENTER the delegate must report the
            // same position, so resuming continues and does not restart or seek.
            long at = player.getCurrentPosition();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertTrue(view.getPlayerDelegate().isPlaying());
            assertEquals(at, view.getPlayerDelegate().getCurrentPosition());
        }
    }

    /** Job 25: BACK twice leaves the player and keeps the episode and position for the detail page's "续播". */
    @Test
    public void backTwiceKeepsPlayRecord() throws Exception {
        // Only the film id, name and HD address are set, so this is the least data the
        // single-episode start needs.
        AnthologyEntity episode = new AnthologyEntity();
        episode.aid = "1001";
        episode.anthologyName = "星河";
        episode.playUrlHd = "http://static.videoapp.example/video/1001/prevue.mp4";
        VideoActivity activity = Screens.start(h -> VideoActivity.startSingle(h, episode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first BACK is taken by the activity and does not finish it; only the second one
        // closes the player.
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Exactly one record for this film; a second write of the same episode would make the size
        // 2.
        assertEquals(1, new AnthologyDbHelper(activity).getDao(AnthologyRecord.class).queryForEq("aid", "1001").size());
    }

    /** Prevue "2" is cut at five minutes and goes to payment; prevue "1" may seek past it (it ends at the video's end). */
    @Test
    public void prevueLimits() {
        VideoActivity two = Screens.start(h -> VideoActivity.startPrevue(h, "2", paidEpisode()));
        // 299000 ms is just under five minutes (300000 ms), so the seek is not intercepted and no
        // screen opens.
        assertFalse(two.onSeekIntercept(299000));
        assertNull(shadowOf(two).getNextStartedActivity());
        // At exactly 300000 the seek is intercepted and PayLogicActivity starts, so the limit
        // includes five minutes itself.
        assertTrue(two.onSeekIntercept(300000));
        Intent pay = shadowOf(two).getNextStartedActivity();
        assertEquals(PayLogicActivity.class.getName(), pay.getComponent().getClassName());

        VideoActivity one = Screens.start(h -> VideoActivity.startPrevue(h, "1", paidEpisode()));
        // Prevue "1" lets the same 300000 ms seek through, with no pay screen.
        assertFalse(one.onSeekIntercept(300000));
        assertNull(shadowOf(one).getNextStartedActivity());
    }
}
