/*
 * Drives an IntentService that reads a channel, a video id and a package from its intent and
 * answers with an integer code in a permission-protected broadcast. The @Before method registers a
 * receiver that appends each code to a per-test list in arrival order. Each test feeds intents to
 * the service, waits for enough codes, then checks them and, where a launch is expected, the
 * activity the application started. Accepted requests answer 200, and the bad ones exercised here
 * answer 201, 202, 204 and 207.
 */
package com.tv.wellavex.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tv.wellavex.LocalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExternalJumpServiceTest {

    private static final String PLAYER = "com.example.player.one";

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * JUnit builds a new test instance for every test method, so this list starts empty in each
     * test.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void listen() {
        // a partner app holding the declared permission receives the callbacks
        Application app = RuntimeEnvironment.getApplication();
        // The permission argument means only broadcasts from senders holding it are delivered, and
        // the null handler runs onReceive on the main thread.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is recorded for a callback that carries no code extra.
                codes.add(intent.getIntExtra("extra_jump_callback_code", -1));
            }
        }, new IntentFilter("broadcast_jump_callback_action"), "com.tv.wellavex.permissions.JUMP_CALLBACK_BROADCAST", null);
    }

    private void handle(String channel, String videoId, String jumpPackage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExternalJumpService.class)
                .putExtra("extra_channel", channel)
                .putExtra("extra_video_id", videoId)
                .putExtra("extra_jump_package", jumpPackage);
        // Each call builds and creates a fresh service and runs the intent through it on the test
        // thread; the callback broadcast is waited for separately.
        Robolectric.buildIntentService(ExternalJumpService.class, intent).create().handleIntent();
    }

    /** The partner's player is installed with a launcher activity. */
    private static ComponentName installPlayer(Application app) {
        ComponentName main = new ComponentName(PLAYER, PLAYER + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        return main;
    }

    /**
     * Like handle, but with the channel fixed to baidu and without running the intent, for tests
     * that feed one service several intents.
     */
    private static Intent jump(String videoId, String jumpPackage) {
        return new Intent(RuntimeEnvironment.getApplication(), ExternalJumpService.class)
                .putExtra("extra_channel", "baidu")
                .putExtra("extra_video_id", videoId)
                .putExtra("extra_jump_package", jumpPackage);
    }

    @Test
    public void jumpOpensThePartnersPlayerAndAnswers200() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = installPlayer(app);

        handle("baidu", "1002", PLAYER);

        assertTrue(LocalServer.await(() -> !codes.isEmpty()));
        assertEquals(Integer.valueOf(200), codes.get(0));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void aNextRequestDoesNotChangeThePlayerOfTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = installPlayer(app);

        // one service takes both intents, the second before the first's answer has come
        ExternalJumpService service = Robolectric.buildIntentService(ExternalJumpService.class).create().get();
        service.onHandleIntent(jump("1002", PLAYER));                     // the video has this player
        service.onHandleIntent(jump("1002", "com.example.player.two"));   // and not this one
        assertTrue(LocalServer.await(() -> codes.size() >= 2));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The null check turns a missing launch into an assertion failure, and only the first
        // started activity is compared.
        assertEquals(main, started == null ? null : started.getComponent());
    }

    @Test
    public void badRequestsAnswerTheirCodes() {
        handle("baidu", "1002", "");            // missing extra
        handle("other", "1002", PLAYER);        // unknown partner
        // installPlayer is not called in this test, so PLAYER has no activity here.
        handle("baidu", "1002", PLAYER);        // player not installed
        handle("baidu", "1001", PLAYER);        // the video has no such player
        assertTrue(LocalServer.await(() -> codes.size() >= 4));
        assertEquals(201, (int) codes.get(0));
        assertEquals(202, (int) codes.get(1));
        // The last two codes are checked as a set, so either order of 204 and 207 passes.
        assertTrue(codes.subList(2, 4).contains(204));
        assertTrue(codes.subList(2, 4).contains(207));
    }
}
