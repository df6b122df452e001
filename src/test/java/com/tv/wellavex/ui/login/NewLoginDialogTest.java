/*
 * Shows the login dialog against the LocalServer rule and checks the result through the dialog's
 * state, the saved preferences and the event bus. Before the dialog shows, each test tells the
 * server after how many polls it reports a login: with 1 the dialog must log in and close, and
 * with 0 it must stay open. The expiry test swaps RxJava's computation scheduler for a
 * TestScheduler, so the wait for the code to expire runs on virtual time, and the plugins must be
 * reset afterwards.
 */
package com.tv.wellavex.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewLoginDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void pollingEndsLoggedInWithTheUserStored() {
        server.server.setLoginAfterPolls(1);
        List<Integer> events = new ArrayList<>();
        // The subscription is made before the dialog shows, so the event sent on login is caught;
        // the list keeps only each event's login type.
        EventBus.get().register(LoginEvent.class).subscribe(e -> events.add(e.getLoginType()));
        Activity activity = Robolectric.setupActivity(Activity.class);
        NewLoginDialog dialog = new NewLoginDialog(activity);
        dialog.show();
        // The dialog closing itself is what shows that polling saw the login.
        assertTrue(LocalServer.await(() -> !dialog.isShowing()));
        assertTrue(SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false));
        assertFalse(SpUtil.getString(SpUtil.SpKey.USER_ID, "").isEmpty());
        // The cast picks assertEquals(long, long); with an Integer the call would be ambiguous
        // between that and the Object overload.
        assertEquals(2, (int) events.get(0));
    }

    @Test
    public void anUnscannedCodeNeverLogsIn() {
        server.server.setLoginAfterPolls(0);
        Activity activity = Robolectric.setupActivity(Activity.class);
        NewLoginDialog dialog = new NewLoginDialog(activity);
        dialog.show();
        // This is real time, not virtual. The wait's result is not checked; all that matters is
        // that the time has passed with the dialog still up.
        long twoPolls = System.currentTimeMillis() + 3000;
        LocalServer.await(() -> System.currentTimeMillis() > twoPolls);
        assertTrue(dialog.isShowing());
        assertFalse(SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false));
    }

    @Test
    public void anExpiredCodeOffersARefresh() {
        server.server.setLoginAfterPolls(0);
        TestScheduler clock = new TestScheduler();
        // From here on Schedulers.computation() returns the test clock, so timers scheduled on it
        // fire only when the loop below advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            NewLoginDialog dialog = new NewLoginDialog(activity);
            dialog.show();
            TextView tip = dialog.findViewById(R.id.dialog_login_tip_tv);
            // the polls' clock runs two seconds a step until the code has expired (240 s)
            assertTrue(LocalServer.await(() -> {
                clock.advanceTimeBy(2, TimeUnit.SECONDS);
                return tip.getText().toString().contains("请按ok键刷新");
            }));
            assertEquals(View.VISIBLE, tip.getVisibility());
            dialog.findViewById(R.id.dialog_loading_qr_root).performClick();
            assertEquals(View.GONE, tip.getVisibility());
        } finally {
            // This runs even when an assertion fails, so later tests get the default schedulers
            // back.
            RxJavaPlugins.reset();
        }
    }
}
