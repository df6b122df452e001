package com.tv.wellavex.ui.mine;

import android.view.View;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void personalCentreLoadsItsRowsFromTheServer() {
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertTrue(LocalServer.await(() -> activity.adapter.getItemCount() > 1));
        // the server's rows are app rows, not a second top row (view type 1)
        assertNotEquals(1, activity.adapter.getItemViewType(1));
        // every tile of the top row gets room beside the login tile
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.layout_mine_row_setting).getWidth() > 0));
        // a tile's picture is the whole tile (it was a wrap_content view of a sizeless shape: nothing drawn)
        View tile = activity.findViewById(R.id.layout_mine_row_record);
        assertEquals(tile.getHeight(), tile.findViewById(R.id.view_mine_record_iv).getHeight());
    }
}
