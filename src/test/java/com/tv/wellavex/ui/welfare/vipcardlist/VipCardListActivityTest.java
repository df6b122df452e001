package com.tv.wellavex.ui.welfare.vipcardlist;

import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipCardListActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheCardsOnSale() {
        VipCardListActivity activity = Robolectric.buildActivity(VipCardListActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.activity_welfare_vgv);
        assertTrue(LocalServer.await(() -> cards.getAdapter().getItemCount() > 0));
    }
}
