package com.tv.wellavex.ui.main.e_sports.detail;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowItemView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.ESportsVideoView;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static com.tv.wellavex.ui.main.live.newlive.LiveFragmentTest.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ESportsDetailFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 21: the rows show; a room card shows its room's name, and still does after the focus has passed over it. */
    @Test
    public void showsRowsFromServer() {
        ESportsDetailFragment tab = TabHost.show(new ESportsDetailFragment());
        View[] card = new View[1];
        assertTrue(Screens.await(() -> {
            tab.getGridView().scrollToPosition(tab.getGridView().getAdapter().getItemCount() - 1);
            return TabHost.rowsShown(tab.getGridView()) && (card[0] = first(tab.getGridView(), ESportsRowItemView.class)) != null;
        }));
        TextView name = card[0].findViewById(R.id.view_base_item_room_name_tv);
        assertTrue(name.getText().length() > 0 && name.getWidth() > 0 && name.getHeight() > 0);
        assertTrue(card[0].findViewById(R.id.view_base_item_view).requestFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, name.getAlpha(), 0.01f);
    }

    /** Job 21: the last module's rows of four show all six rooms of the server, the last two in a row of their own. */
    @Test
    public void lastModuleShowsEveryRoom() {
        ESportsDetailFragment tab = TabHost.show(new ESportsDetailFragment());
        Set<String> names = new HashSet<>();
        assertTrue(Screens.await(() -> {
            tab.getGridView().scrollToPosition(tab.getGridView().getAdapter().getItemCount() - 1);
            collectRoomNames(tab.getGridView(), names);
            return names.size() >= 6;
        }));
    }

    /** The names on the visible cards of the category rows (the last module's rows of four). */
    private static void collectRoomNames(View view, Set<String> names) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (view.getId() == R.id.cate_detail_seize_item_view && child.getVisibility() == View.VISIBLE) {
                names.add(((TextView) child.findViewById(R.id.view_base_item_room_name_tv)).getText().toString());
            } else {
                collectRoomNames(child, names);
            }
        }
    }

    /** Job 21: the title's player plays the first room, with no preparing loading left over it. */
    @Test
    public void previewPlaysFirstRoom() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ESportsDetailFragment tab = TabHost.show(new ESportsDetailFragment());
        ESportsVideoView[] player = new ESportsVideoView[1];
        assertTrue(Screens.await(() -> (player[0] = tab.getView().findViewById(R.id.view_home_title_player)) != null
                && player[0].getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR));
        assertFalse(player[0].findViewById(R.id.view_preparing_loading).isShown());
    }
}
