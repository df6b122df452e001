/*
 * Opens the main screen the way the splash does and checks its tabs, pages, start tab, refresh,
 * jumps, delayed requests and push dialog. Every test goes through open, which fires
 * KSMainActivity.start, builds the activity from the intent it started, and waits until the
 * server's tabs have arrived and the pager has one page per tab. The tab entities from tabs are in
 * the same order as the pager's pages, so an index into one is an index into the other. Server
 * traffic is checked through count, which counts recorded request paths.
 */
package com.tv.wellavex.ui.main;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.app.AppFragment;
import com.tv.wellavex.ui.main.channel.ChannelFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailFragment;
import com.tv.wellavex.ui.main.film.FilmFragment;
import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.ui.main.live.newlive.LiveFragment;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.sport.SportFragment;
import com.tv.wellavex.ui.main.teleplay.TeleplayFragment;
import com.tv.wellavex.ui.main.variety.VarietyFragment;
import com.tv.wellavex.ui.main.video.VideoFragment;
import com.tv.wellavex.ui.main.vip.VipFragment;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KSMainActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Starts the main screen as the splash does (KSMainActivity.start) and waits until every tab has its page. */
    public static KSMainActivity open(SplashIvEntity splash) {
        // a TV has no touch screen: its windows start out of touch mode, so the tabs can take focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Application app = RuntimeEnvironment.getApplication();
        KSMainActivity.start(app, splash);
        // start only records the intent on the application's shadow; building the activity from
        // that intent passes the splash extras through.
        Intent intent = shadowOf(app).getNextStartedActivity();
        KSMainActivity activity = Robolectric.buildActivity(KSMainActivity.class, intent).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.hgv_tab);
        // The count must exceed two because the first two tabs (ids 22 and 21) are fixed; equal
        // counts show the pager has caught up with the tab list.
        assertTrue(LocalServer.await(() -> tabs.getAdapter().getItemCount() > 2
                && activity.pagerAdapter.getCount() == tabs.getAdapter().getItemCount()));
        return activity;
    }

    static List<MainTabEntity> tabs(KSMainActivity activity) {
        // This assumes the tab list's adapter is a MainTabAdapter; with any other adapter the cast
        // fails.
        return ((MainTabAdapter) ((RecyclerView) activity.findViewById(R.id.hgv_tab)).getAdapter()).getEntities();
    }

    @Test
    public void showsFixedTabsThenServerTabsWithHomeSelectedAndClock() {
        KSMainActivity activity = open(null);
        List<MainTabEntity> tabs = tabs(activity);
        // There are fifteen tabs, one for each id in the page table of eachTabIdGetsItsOwnPage.
        assertEquals(15, tabs.size());
        assertEquals(22, tabs.get(0).getId());
        assertEquals(21, tabs.get(1).getId());
        assertEquals("视频", tabs.get(2).getTitle(""));
        // Position 1, which is Home (id 21), is selected rather than the first tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.main_title_time_tv)).getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void eachTabIdGetsItsOwnPage() {
        KSMainActivity activity = open(null);
        Map<Integer, Class<?>> pages = new HashMap<>();
        pages.put(22, AppFragment.class);
        pages.put(21, HomeFragment.class);
        pages.put(1, VideoFragment.class);
        pages.put(2, LiveFragment.class);
        pages.put(3, ShortVideoFragment.class);
        pages.put(4, FilmFragment.class);
        pages.put(5, TeleplayFragment.class);
        pages.put(6, VarietyFragment.class);
        pages.put(7, VipFragment.class);
        pages.put(8, com.tv.wellavex.ui.main.recommend.RecommendFragment.class);
        pages.put(9, SportFragment.class);
        pages.put(10, ChannelFragment.class);
        // Three RecommendFragment classes in different packages share a name, so each one is fully
        // qualified.
        pages.put(11, com.tv.wellavex.ui.main.recommend2.RecommendFragment.class);
        pages.put(12, com.tv.wellavex.ui.main.recommend3.RecommendFragment.class);
        pages.put(14, ESportsDetailFragment.class);
        List<MainTabEntity> tabs = tabs(activity);
        for (int i = 0; i < tabs.size(); i++) {
            // An id missing from the map gives null, so the assertion fails with that tab's id in
            // the message.
            assertEquals("tab " + tabs.get(i).getId(), pages.get(tabs.get(i).getId()), activity.pagerAdapter.getFragment(i).getClass());
        }
    }

    @Test
    public void splashStartNavPicksThatTabAndNoPushIsAsked() {
        // start_nav 4 selects the tab whose id is 4, wherever that tab sits in the bar.
        SplashIvEntity splash = new Gson().fromJson("{\"id\":\"1\",\"start_nav\":4}", SplashIvEntity.class);
        KSMainActivity activity = open(splash);
        assertEquals(4, tabs(activity).get(((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem()).getId());
        // With a splash no push is asked; the push dialog test below opens with null and does get
        // one.
        assertFalse(server.server.recordedRequests().stream().anyMatch(r -> r.contains("/pushrec/")));
    }

    @Test
    public void menuReloadsTheSelectedTab() {
        // of the pages only the e-sports one (id 14) reloads on refresh
        KSMainActivity activity = open(new Gson().fromJson("{\"id\":\"1\",\"start_nav\":14}", SplashIvEntity.class));
        assertEquals(14, tabs(activity).get(((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem()).getId());
        // The first load of the e-sports page makes one request to each of these paths; the menu
        // key must then make a second.
        assertTrue(LocalServer.await(() -> count("/gametop") == 1 && count("/gamerec") == 1));
        // Only the key-down event is sent, and that alone triggers the reload.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(LocalServer.await(() -> count("/gametop") == 2 && count("/gamerec") == 2));
    }

    @Test
    public void tabWithJumpConfigOpensItsTargetInsteadOfItsPage() {
        server.server.setTabJump(1, CommonWebViewActivity.class.getName());
        KSMainActivity activity = open(null);
        RecyclerView tabs = activity.findViewById(R.id.hgv_tab);
        // Position 2 is the first tab after the two fixed ones; clicking it must start the
        // activity that the server's jump setting names.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void twoSecondsInItAsksConfigServerTimeAndExitInfo() {
        open(null);
        // This advances the main looper's clock by two seconds, running whatever was posted with a
        // delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The time request may repeat, so it only needs to have happened at least once; each of
        // the other requests must happen exactly once.
        assertTrue(LocalServer.await(() -> count("/v2/fastsou/config/") == 1 && count("/v2/fastsoun/time/") >= 1
                && count("/v2/fastsouhome/recout/") == 1 && count("/update/check/") == 1));
    }

    @Test
    public void withoutSplashImageAPushPopsUpItsQueryOpensTheVideoAndShowAndClickAreReported() {
        KSMainActivity activity = open(null);
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog push = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(push.isShowing());
        // Showing the push reports it once, and the click below reports it again, hence the count
        // of two.
        assertTrue(LocalServer.await(() -> count("/pushrectj/") == 1));
        push.findViewById(R.id.tv_main_push_query).performClick();
        assertFalse(push.isShowing());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the pushed video's id as its id extra.
        assertEquals("1001", detail.getStringExtra("id"));
        assertTrue(LocalServer.await(() -> count("/pushrectj/") == 2));
    }

    /** The tab bar focused before its tabs are laid out gives the focus to Home, the selected tab: the page stays Home. */
    @Test
    public void tabBarFocusedBeforeItsLayoutKeepsHomeSelected() {
        KSMainActivity activity = open(null);
        RecyclerView tabs = activity.findViewById(R.id.hgv_tab);
        // Setting the same adapter again drops the laid-out tab views, so the focus request below
        // comes before the tabs are laid out again.
        tabs.setAdapter(tabs.getAdapter());
        tabs.requestFocus();
        // One second of main-looper time lets the layout and any posted focus handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, tabs.getChildAdapterPosition(tabs.getFocusedChild()));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private long count(String path) {
        // Paths match by substring, so one path counts every request that contains it, query
        // strings included.
        return server.server.recordedRequests().stream().filter(r -> r.contains(path)).count();
    }
}
