/*
 * Shows the app tab alone in a TabHost against the LocalServer rule and checks that its rows
 * arrive and that its small app cards are laid out.
 */
package com.tv.wellavex.ui.main.app;

import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.TabHost;
import com.tv.wellavex.ui.main.appItem.MainAppHorizontalThreeSmallItemView;
import com.tv.wellavex.ui.video.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.tv.wellavex.ui.main.live.newlive.LiveFragmentTest.first;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppFragmentTest {
    @Rule public LocalServer server = new LocalServer();

    /** Job 7: the rows show; an app card shows its icon at the card's scale and its name. */
    @Test
    public void showsRowsFromServer() {
        AppFragment tab = TabHost.show(new AppFragment());
        // The wait covers both the rows and a card of that class, since the cards only appear
        // after the server's reply.
        assertTrue(Screens.await(() -> TabHost.rowsShown(tab.getGridView())
                && first(tab.getGridView(), MainAppHorizontalThreeSmallItemView.class) != null));
        View card = first(tab.getGridView(), MainAppHorizontalThreeSmallItemView.class);
        // The icon taking more than half the card's height is the check for its scale.
        assertTrue(card.findViewById(R.id.appLogo).getHeight() > card.getHeight() / 2);
        TextView name = card.findViewById(R.id.appNameTv);
        assertTrue(name.getText().length() > 0 && name.getWidth() > 0);
    }
}
