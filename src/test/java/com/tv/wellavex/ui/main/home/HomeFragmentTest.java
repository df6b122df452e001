package com.tv.wellavex.ui.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoListView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    @Test
    public void showsRowsFromServer() {
        HomeFragment tab = TabHost.show(new HomeFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }

    /** Job 8: every row type the home tab shows lays out tiles that have a size and take focus; a video tile's picture fills it under a readable title. */
    @Test
    public void everyRowShowsFocusableTiles() {
        HomeFragment tab = TabHost.show(new HomeFragment());
        RecyclerView grid = tab.getGridView();
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(grid)));
        for (int i = 0; i < grid.getAdapter().getItemCount() - 1; i++) {
            grid.scrollToPosition(i);
            int row = i;
            assertTrue("row " + i, Screens.await(() -> tile(grid, row) != null));
            View tile = tile(grid, i);
            assertTrue("row " + i, tile.hasFocusable() && tile.getWidth() > 0 && tile.getHeight() > 0);
            View frame = tile.findViewById(R.id.view_live_tv_shopping_video_small_screen_view);
            if (frame != null) {
                // the shopping row's video frame gives the focus to its programme list
                frame.requestFocus();
                tile.findViewById(R.id.item_live_tv_shopping_list_view).requestFocus();
            }
            TextView plain = tile.findViewById(R.id.item_home_app_video_title);
            if (plain != null) {
                // a video tile's plain title comes back when the focus leaves it
                tile.requestFocus();
                Screens.await(() -> plain.getAlpha() == 0);
                ((ViewGroup) tile.getParent()).getChildAt(1).requestFocus();
                assertEquals(1f, plain.getAlpha(), 0);
            }
            if (tile instanceof HomeVideoItemView) {
                ImageView pic = tile.findViewById(R.id.img_pic);
                assertEquals(tile.getWidth(), pic.getWidth());
                assertEquals(tile.getHeight(), pic.getHeight());
                TextView title = tile.findViewById(R.id.view_video_item_title_tv);
                assertTrue(title.getTextSize() >= 16 && title.getBottom() > 0);
            }
        }
    }

    /** A row laid out and taken off the window before its delayed refresh shows its tiles once it is back. */
    @Test
    public void rowDetachedBeforeItsRefreshShowsItsTiles() {
        HomeFragment tab = TabHost.show(new HomeFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
        HomeVideoListView shown = (HomeVideoListView) tab.getGridView().getChildAt(0);
        assertTrue(Screens.await(() -> shown.adapter.getItemCount() > 0));
        HomeVideoListView row = new HomeVideoListView(tab.getActivity(), HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
        ViewGroup content = tab.getActivity().findViewById(android.R.id.content);
        content.addView(row);
        row.bindRow("", shown.adapter.getItems());
        content.removeView(row);
        content.addView(row);
        assertTrue(Screens.await(() -> row.adapter.getItemCount() > 0));
    }

    /** The child lock changes while the tab's view is gone (detached, as the tab pager does far from it); the reloaded rows show once the view is back. */
    @Test
    public void childLockReloadWithoutViewShowsRowsOnReturn() {
        CountingHomeFragment tab = TabHost.show(new CountingHomeFragment());
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView()) && tab.results == 2));
        tab.getFragmentManager().beginTransaction().detach(tab).commitNow();
        AppConfigUtils.setChildLock(true);
        assertTrue(LocalServer.await(() -> tab.results == 4));
        tab.getFragmentManager().beginTransaction().attach(tab).commitNow();
        assertTrue(LocalServer.await(() -> TabHost.rowsShown(tab.getGridView())));
    }

    /** The home tab, counting the row lists the presenter hands it. */
    public static class CountingHomeFragment extends HomeFragment {
        int results;

        @Override
        public void showTopData(List<HomeAppRowVM> data) {
            // counted first: past the rows, this host is no KSMainActivity to end the splash
            results++;
            super.showTopData(data);
        }

        @Override
        public void showExtraData(List<HomeAppRowVM> data) {
            results++;
            super.showExtraData(data);
        }
    }

    /** The first tile of the row at this adapter position, or null while it has none. */
    public static View tile(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        if (holder == null || !(holder.itemView instanceof BaseRowView)) return null;
        RecyclerView tiles = ((BaseRowView) holder.itemView).contentRecycler;
        return tiles.getChildCount() > 0 ? tiles.getChildAt(0) : null;
    }
}
