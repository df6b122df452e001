/*
 * Robolectric tests of JumpHelper.jumpToHomeItem. Each case parses a home item from a short JSON
 * literal with Gson and reads which activity the helper started from the host activity. One
 * TabHost activity is built lazily and reused for every jump in a test, so each
 * getNextStartedActivity call consumes only the intent produced by the jump just made. The
 * literals use single quotes and unquoted keys, which Gson.fromJson accepts because it reads
 * leniently.
 */
package com.tv.wellavex.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Item type → screen, as JumpHelper.jumpToHomeItem dispatches a home item click. */
@RunWith(RobolectricTestRunner.class)
public class JumpHelperTest {
    @Rule public LocalServer server = new LocalServer();

    /**
     * JUnit makes a new instance for each test method, so every test starts with null here and
     * builds its own TabHost on the first jump.
     */
    private Activity activity;

    /**
     * Returns null when the item started no activity, which the second test relies on.
     */
    private Intent jump(String json) {
        if (activity == null) activity = Robolectric.setupActivity(TabHost.class);
        JumpHelper.getInstance().jumpToHomeItem(new Gson().fromJson(json, HomeItemEntity.class), activity);
        // Each call removes one intent from the shadow's queue, so a jump that starts nothing
        // returns null even after earlier jumps succeeded.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemTypeOpensItsScreen() {
        Intent detail = jump("{type:'1', player:'vip', view:{aid:'1001'}}");
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(AlbumActivity.class.getName(), jump("{type:'3', view:{topicId:'7', topId:'2'}}").getComponent().getClassName());
        // Types 1 and 5 both lead to the detail screen, each needing an aid in its view section.
        assertEquals(DetailActivity.class.getName(), jump("{type:'5', view:{aid:'1002'}}").getComponent().getClassName());
        assertEquals(ShoppingActivity.class.getName(), jump("{type:'6', view:{catid:'3', id:'9', url:'u'}}").getComponent().getClassName());
        // Types 4 and 9 share the find-live screen, as types 8 and 10 share the series screen
        // below.
        assertEquals(FindLiveAppsActivity.class.getName(), jump("{type:'4', view:{catid:'3', name:'n', app:[{appid:'501', param2:'p'}]}}").getComponent().getClassName());
        assertEquals(FindLiveAppsActivity.class.getName(), jump("{type:'9', view:{catid:'3', name:'n', app:[{appid:'501', param2:'p'}]}}").getComponent().getClassName());
        assertEquals(LiveSubjectVideoActivity.class.getName(), jump("{type:'7', view:{id:'12'}}").getComponent().getClassName());
        assertEquals(SeriesActivity.class.getName(), jump("{type:'8', view:{vid:'1', sid:'2'}}").getComponent().getClassName());
        assertEquals(SeriesActivity.class.getName(), jump("{type:'10', view:{vid:'1', sid:'2'}}").getComponent().getClassName());
        // 100 routes by its jump config; here to one of the app's own screens
        assertEquals(AlbumActivity.class.getName(), jump("{type:'100', jumpConfig:{packageName:'" + activity.getPackageName()
                + "', className:'" + AlbumActivity.class.getName() + "'}}").getComponent().getClassName());
    }

    @Test
    public void missingViewOpensNothingAndUninstalledAppOffersDownload() {
        // A type 1 item with no view section starts nothing.
        assertEquals(null, jump("{type:'1'}"));
        // Type 11 names a package that is not installed under Robolectric, so no activity starts;
        // the helper shows a DownloadAppDialog instead, which the next line checks.
        assertEquals(null, jump("{type:'11', app:{packname:'com.example.absent', apptitle:'A', downurl:'http://static.videoapp.example/a.apk'}}"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadAppDialog);
    }
}
