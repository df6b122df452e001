/*
 * Builds a MainPageAdapter from rows parsed with Gson, then creates and binds a holder for each
 * row as a RecyclerView would, and checks the view class each row type gets. The first test covers
 * every mapped type, one type with no row view of its own, and the adapter's answer past the end.
 * The second test binds one type 29 row twice and counts the cards and decorations its inner
 * adapter ends up with.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.app.view.AppMatrixRowView;
import com.tv.wellavex.ui.main.app.view.CateringRowView;
import com.tv.wellavex.ui.main.app.view.QuickEntryRowView;
import com.tv.wellavex.ui.main.app.view.market.AppMarketRowView;
import com.tv.wellavex.ui.main.channel.view.LiveRowView;
import com.tv.wellavex.ui.main.channel.view.RateRowView;
import com.tv.wellavex.ui.main.common.card.LargeCardView;
import com.tv.wellavex.ui.main.common.card.ListTipCardView;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.view.extra.AllEntryRowView;
import com.tv.wellavex.ui.main.home.view.extra.AppAreaRowView;
import com.tv.wellavex.ui.main.home.view.extra.ExtendVerticalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoListView;
import com.tv.wellavex.ui.main.home.view.extra.HorizontalBigRowView;
import com.tv.wellavex.ui.main.home.view.extra.HorizontalSmallRowView;
import com.tv.wellavex.ui.main.home.view.extra.PlayletRowView;
import com.tv.wellavex.ui.main.home.view.extra.RecentExtraRowView;
import com.tv.wellavex.ui.main.home.view.extra.RecentRowView;
import com.tv.wellavex.ui.main.home.view.extra.RecentTipRowView;
import com.tv.wellavex.ui.main.home.view.extra.TvBoxRowView;
import com.tv.wellavex.ui.main.home.view.top.QrCodeRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.view.PayLiveRowView;
import com.tv.wellavex.ui.main.sport.view.SportRowView;
import com.tv.wellavex.ui.main.star.view.row.StarRowView;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Row type → row view, created and bound with one item as the tabs' adapter does. */
@RunWith(RobolectricTestRunner.class)
public class BaseHomeRowAdapterTest {

    @Test
    public void rowTypeGetsItsRowView() {
        // Each pair is a row type and the exact class of the view it must get. Several types share
        // a view (1 and 2, 9 and 15, 10 and 16), and type 3 gets a plain View.
        Object[][] table = {{1, HomeVideoListView.class}, {2, HomeVideoListView.class}, {4, ExtendVerticalRowView.class},
                {5, RecentTipRowView.class}, {6, RecentRowView.class}, {7, RecentExtraRowView.class}, {8, PlayletRowView.class},
                {9, HorizontalSmallRowView.class}, {15, HorizontalSmallRowView.class}, {10, HorizontalBigRowView.class},
                {16, HorizontalBigRowView.class}, {11, StarRowView.class}, {12, SportRowView.class}, {13, LiveRowView.class},
                {14, RateRowView.class}, {17, ListTipCardView.class}, {18, AppAreaRowView.class}, {19, PayLiveRowView.class},
                {20, AllEntryRowView.class}, {22, QuickEntryRowView.class}, {23, CateringRowView.class},
                {24, AppMatrixRowView.class}, {25, AppMarketRowView.class}, {27, QrCodeRowView.class},
                {28, TvBoxRowView.class}, {29, LargeCardView.class}, {3, View.class}};
        List<HomeAppRowVM> rows = new ArrayList<>();
        for (Object[] t : table) {
            // Gson reads this lenient JSON with single quotes and bare names; each row carries one
            // item so that binding has data to show.
            rows.add(new HomeAppRowVM(new Gson().fromJson("{id:'r" + t[0] + "', title:'Row', type:'" + t[0]
                    + "', items:[{data:[{id:'1', title:'Item', type:'1', pic:'', view:{aid:'1001'}}]}]}", HomeRowEntity.class)));
        }
        MainPageCommonData data = new MainPageCommonData();
        data.setHomeExtraData(rows);
        MainPageAdapter adapter = new MainPageAdapter(data, "4");
        // The parent only supplies an activity context for inflation; it is not a RecyclerView.
        FrameLayout parent = new FrameLayout(Robolectric.setupActivity(TabHost.class));
        for (int i = 0; i < table.length; i++) {
            // createViewHolder and bindViewHolder are the adapter's public entry points that call
            // onCreateViewHolder and onBindViewHolder, just as a RecyclerView would.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Classes are compared exactly, so a subclass of the expected view would fail.
            assertEquals("row type " + table[i][0], table[i][1], holder.itemView.getClass());
        }
        // Asked for the position one past the last row, the adapter answers -1 rather than
        // throwing.
        assertEquals(-1, adapter.getItemViewType(table.length));
    }

    /** Type 29: each item of a row is one card (type 2); only a row of six gets a decoration (type 1) after each card, also when bound again. */
    @Test
    public void timeLineRowShowsEachItemOnce() {
        // A row of four items gets no decorations and a row of six does, so both counts are
        // checked.
        for (int n : new int[]{4, 6}) {
            StringBuilder items = new StringBuilder();
            for (int i = 1; i <= n; i++) {
                items.append(i > 1 ? "," : "").append("{data:[{id:'").append(i).append("', title:'Item', type:'1', pic:'', view:{aid:'1001'}}]}");
            }
            List<HomeAppRowVM> rows = new ArrayList<>();
            rows.add(new HomeAppRowVM(new Gson().fromJson("{id:'r29', title:'Row', type:'29', items:[" + items + "]}", HomeRowEntity.class)));
            MainPageCommonData data = new MainPageCommonData();
            data.setHomeExtraData(rows);
            MainPageAdapter adapter = new MainPageAdapter(data, "4");
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(Robolectric.setupActivity(TabHost.class)), adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            // A second bind on the same holder must not add the items again.
            adapter.bindViewHolder(holder, 0);
            // This lets the work the row posts to the main looper within 200 ms run before the
            // counting starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            LargeCardView row = (LargeCardView) holder.itemView;
            int cards = 0;
            for (int i = 0; i < row.adapter.getItemCount(); i++) {
                // Entries of type 2 are the cards; the rest are decorations.
                if (row.adapter.getItemViewType(i) == 2) cards++;
            }
            assertEquals(n, cards);
            // Six cards with a decoration between each pair make 6 + 5 = 11 entries, while a row
            // of four cards stays at 4.
            assertEquals(n == 6 ? 11 : n, row.adapter.getItemCount());
        }
    }
}
