package com.tv.wellavex.ui.lucky;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LuckyActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void loggedInUserSeesTheAppsAndSignsIn() {
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        LuckyActivity activity = Robolectric.buildActivity(LuckyActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.lucky_app_rv);
        TextView chances = activity.findViewById(R.id.lucky_chance_tv);
        View sign = activity.findViewById(R.id.lucky_sign);
        // The sign button is enabled from the start; the user's own info (draw count, signed in or not) comes
        // with a second request once the app list is shown, and its reply sets the button. Wait for that reply,
        // or it may land after the sign-in's and enable the button again.
        assertTrue(LocalServer.await(() -> apps.getAdapter().getItemCount() > 0 && "1".contentEquals(chances.getText())));
        assertTrue(sign.isEnabled());
        sign.performClick();
        assertTrue(LocalServer.await(() -> !sign.isEnabled() && "2".contentEquals(chances.getText())));
    }

    @Test
    public void loggedOutUserSeesTheAppRow() {
        LuckyActivity activity = Robolectric.buildActivity(LuckyActivity.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.lucky_app_rv);
        assertTrue(LocalServer.await(() -> apps.getChildCount() > 0));
    }
}
