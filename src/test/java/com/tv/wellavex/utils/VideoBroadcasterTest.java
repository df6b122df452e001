/*
 * Robolectric tests of the launcher broadcasts sent when a video is collected. A private static
 * channel name in ChannelUtils is set by reflection, a detail header is inflated and bound to
 * video 1002, and its collect view is clicked. The broadcasts Robolectric recorded are then
 * filtered to those whose action starts with "com.tv.". The @After hook clears the channel again,
 * because the static field would otherwise carry over into later tests in the same JVM.
 */
package com.tv.wellavex.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.LayoutInflater;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.google.gson.Gson;
import com.tv.wellavex.ui.video.detail.view.DetailHeaderView;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoBroadcasterTest {

    @Rule
    public LocalServer server = new LocalServer();

    private static void setChannel(String channel) throws Exception {
        // the channel a signed APK would carry (walle finds none here)
        Field f = ChannelUtils.class.getDeclaredField("channelName");
        // The field is private, so access must be opened before writing; null serves as the target
        // because the field is static.
        f.setAccessible(true);
        f.set(null, channel);
    }

    @After
    public void resetChannel() throws Exception {
        // Null puts back the unset state, which the test that never calls setChannel depends on.
        setChannel(null);
    }

    private View openDetailCollect(Application app) {
        // the detail page's header, as its adapter inflates it, showing video 1002
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain Activity only provides a context for the inflater; the header is never
        // attached to a window, so a null parent is enough.
        DetailHeaderView header = (DetailHeaderView) LayoutInflater.from(activity).inflate(R.layout.activity_header_detail, null);
        header.bindMovieInfo(new Gson().fromJson("{\"aid\":\"1002\",\"title\":\"t\",\"img\":\"http://static.videoapp.example/img/v1002.png\"}",
                DetailMovieInfoEntity.class));
        return header.findViewById(R.id.view_detail_header_collect);
    }

    private static List<String> launcherActions(Application app) {
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (i.getAction() != null && i.getAction().startsWith("com.tv.")) {
                // Each entry joins action, srcApp and videoId with spaces, so a missing extra
                // shows up as the word null in the strings the tests compare.
                actions.add(i.getAction() + " " + i.getStringExtra("srcApp") + " " + i.getStringExtra("videoId"));
            }
        }
        return actions;
    }

    @Test
    public void collectOnTheLauncherChannelTellsTheLauncher() throws Exception {
        setChannel("langchao");
        Application app = RuntimeEnvironment.getApplication();
        View collect = openDetailCollect(app);
        // Two clicks toggle the collect state: the first must yield the add action and the second
        // the delete action, in that order in the broadcast list.
        collect.performClick();
        collect.performClick();
        List<String> actions = launcherActions(app);
        assertEquals("com.tv.favorite.add com.tv.wellavex.old 1002", actions.get(0));
        assertEquals("com.tv.favorite.del.tolauncher com.tv.wellavex.old 1002", actions.get(1));
    }

    @Test
    public void otherChannelsSendNoLauncherBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        openDetailCollect(app).performClick();
        // The history broadcast is also sent directly, so this one test covers both sources
        // producing no launcher broadcast on the default channel.
        VideoBroadcaster.sendHistoryBroadcast(app, "1002", "t", "img", 1);
        assertTrue(launcherActions(app).isEmpty());
    }
}
