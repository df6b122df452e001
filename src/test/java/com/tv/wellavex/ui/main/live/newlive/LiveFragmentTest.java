package com.tv.wellavex.ui.main.live.newlive;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.live.findlive.FindLiveAppsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.classify.FilmClassifyItemView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTopView;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView;
import com.tv.wellavex.ui.video.Screens;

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
        // the top row's text list stands beside its picture box, not over it
        View top = first(tab.getGridView(), LiveTopView.class), box = top.findViewById(R.id.view_new_live_top_recycler_view_pic_focus);
        assertTrue(box.getWidth() > 0 && top.findViewById(R.id.view_new_live_top_recycler_view_text).getLeft() >= box.getRight());
    }

    /** Job 38 from the live tab: a channel tile of the bottom rows shows its picture and name, and ENTER opens its shopping screen. */
    @Test
    public void channelTileOpensShopping() {
        LiveFragment tab = TabHost.show(new LiveFragment());
        View[] tile = new View[1];
        assertTrue(Screens.await(() -> {
            tab.getGridView().scrollToPosition(tab.getGridView().getAdapter().getItemCount() - 2);
            return (tile[0] = first(tab.getGridView(), LiveExtraDetailView.class)) != null;
        }));
        assertTrue(tile[0].findViewById(R.id.img_pic).getHeight() > tile[0].getHeight() / 2);
        assertTrue(tile[0].findViewById(R.id.tv_title_focus_one).getWidth() > 0);
        assertTrue(TabHost.enterOnFirstItem(tile[0]));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/v2/fastsoun/live/"));
    }

    /** A movie-class load that fails after the top section (server down) shows the error view, whose retry reloads. */
    @Test
    public void aFailedMovieClassLoadShowsTheErrorView() {
        LiveFragment tab = TabHost.show(new LiveFragment());
        assertTrue(LocalServer.await(() -> first(tab.getGridView(), FilmClassifyItemView.class) != null));
        server.server.stop();
        tab.presenter.loadMoviesClassify();
        assertTrue(LocalServer.await(tab::hasError));
    }

    /** The first view of the given type below the view, depth first. */
    public static View first(View view, Class<?> type) {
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
