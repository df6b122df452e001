package com.tv.wellavex.ui.main.live.newlive;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.classify.FilmClassifyItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 10: the live tab shows its rows; ENTER on a channel-type tile opens that type's live apps. */
    @Test
    public void showsRowsAndTypeTileOpensLiveApps() {
        LiveFragment tab = TabHost.show(new LiveFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
        View[] tile = new View[1];
        assertTrue(LocalServer.await(() -> (tile[0] = first(tab.getGridView(), FilmClassifyItemView.class)) != null));
        assertTrue(TabHost.enterOnFirstItem(tile[0]));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(FindLiveAppsActivity.class.getName(), next.getComponent().getClassName());
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
