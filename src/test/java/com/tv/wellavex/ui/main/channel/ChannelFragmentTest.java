package com.tv.wellavex.ui.main.channel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoHorizontalTwoFixedItemView;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tv.wellavex.ui.main.live.newlive.LiveFragmentTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 18: the rows show, a poster card's picture fills the card, and a row refreshed under a focused card keeps that card focused. */
    @Test
    public void showsRowsFromServer() {
        ChannelFragment tab = TabHost.show(new ChannelFragment());
        assertTrue(Screens.await(() -> TabHost.rowsShown(tab.getGridView())
                && first(tab.getGridView(), HomeVideoHorizontalTwoFixedItemView.class) != null));
        View card = first(tab.getGridView(), HomeVideoHorizontalTwoFixedItemView.class);
        assertEquals(card.getWidth(), card.findViewById(R.id.item_home_video_two_fixed_img).getWidth());
        assertTrue(card.findViewById(R.id.item_home_video_two_fixed_img).getHeight() == card.getHeight());
        // the row's delayed refresh (notifyDataSetChanged) rebinds the cards: the focus stays on the same card
        RecyclerView row = (RecyclerView) card.getParent();
        View second = row.getChildAt(1);
        assertTrue(second.requestFocus());
        row.getAdapter().notifyDataSetChanged();
        assertTrue(Screens.await(() -> row.getFocusedChild() != null && row.getChildAdapterPosition(row.getFocusedChild()) == 1));
    }
}
