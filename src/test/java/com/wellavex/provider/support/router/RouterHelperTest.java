/*
 * Robolectric tests of how the app routes to other apps. One test checks that a home item of type
 * 100 starts the partner's named activity with its params as extras. The other checks the codes
 * RouterHelper.route returns for an absent package, no target, an installed package without a
 * launcher activity and one with it. Registrations in the shadow package manager accumulate, so
 * each later assert depends on the steps before it.
 */
package com.wellavex.provider.support.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.utils.JumpHelper;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {

    private static final String PARTNER = "com.example.player.one";

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Each case's JSON names only the fields it tests.
     */
    private static RouterInfo router(String json) {
        return new Gson().fromJson(json, RouterInfo.class);
    }

    @Test
    public void homeItemOfType100OpensThePartnerScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName(PARTNER, PARTNER + ".Detail"));
        // The item's params map is what the started intent carries: its "id" of 1002 becomes the
        // string extra checked below.
        HomeItemEntity item = new Gson().fromJson("{\"type\":\"100\",\"title\":\"t\",\"jumpConfig\":{\"packageName\":\""
                + PARTNER + "\",\"className\":\"" + PARTNER + ".Detail\",\"params\":{\"id\":\"1002\"}}}", HomeItemEntity.class);

        JumpHelper.getInstance().jumpToHomeItem(item, activity);

        // This is null if the jump started nothing, so the next assert would fail with an
        // exception.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(PARTNER, PARTNER + ".Detail"), started.getComponent());
        assertEquals("1002", started.getStringExtra("id"));
    }

    @Test
    public void routeCodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the target app is not installed
        assertEquals(204, RouterHelper.route(activity, router("{\"packageName\":\"com.example.absent\"}")));
        // no target: nothing sent, or an in-app jump without class, action or uri
        assertEquals(205, RouterHelper.route(activity, null));
        assertEquals(205, RouterHelper.route(activity, router("{}")));
        // an installed app without a launcher screen
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName(PARTNER, PARTNER + ".Detail"));
        // The package is installed now, but Detail has no MAIN/LAUNCHER filter, so the answer is
        // still 205.
        assertEquals(205, RouterHelper.route(activity, router("{\"packageName\":\"" + PARTNER + "\"}")));
        // an installed app with one
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The filter is added to the same Detail activity, which turns the same router into 200.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName(PARTNER, PARTNER + ".Detail"), launcher);
        assertEquals(200, RouterHelper.route(activity, router("{\"packageName\":\"" + PARTNER + "\"}")));
    }
}
