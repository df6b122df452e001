/*
 * Checks the trailing "more" tile of a search album row. A SearchDataBean marked as the end item
 * is clicked, and its intent must resolve in this app's manifest to VideosActivity with vodid
 * "124". The app's id plus ".wxapi.WXEntryActivity" must also resolve to an activity-alias whose
 * target is WXEntryActivity.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * No Config qualifiers are set, so the default Robolectric device is used; layout size plays no
 * part here.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAlbumItemViewTest {
    @Test
    public void theMoreTileOpensTheCategoryListOfThisAppWhoseIdWeChatCallsBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SearchAlbumItemView view = new SearchAlbumItemView(activity, "3", "电视剧");
        SearchDataBean more = new SearchDataBean();
        // setEnd(true) is what turns this bean into the "more" tile rather than an album entry.
        more.setEnd(true);
        view.setData(more);
        view.onClick(false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // the tile names the app's own id: the built app must be that id for the intent to resolve
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        assertEquals(VideosActivity.class.getName(), info.activityInfo.name);
        assertEquals("124", intent.getStringExtra("vodid"));
        // WeChat starts <app id>.wxapi.WXEntryActivity
        String id = activity.getPackageName();
        info = activity.getPackageManager().resolveActivity(new Intent().setClassName(id, id + ".wxapi.WXEntryActivity"), 0);
        // targetActivity is only set on an activity-alias, so this passes only when the name built
        // from the app id is an alias that points at the WXEntryActivity class.
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.targetActivity);
    }
}
