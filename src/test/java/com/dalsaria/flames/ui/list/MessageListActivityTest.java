/*
 * Checks the message centre end to end under Robolectric. A plain activity calls
 * MessageManager.startMessageList, and the intent it fires is used to build MessageListActivity.
 * The test then polls until the recycler view holds rows fetched from the local server, with the
 * list shown and the empty text hidden. Finally it clicks the first row and expects
 * MessageDetailActivity to be started.
 */
package com.dalsaria.flames.ui.list;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.flames.MessageManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 65: the message centre lists the server's messages; a message opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listShowsMessagesAndOpensDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.setupActivity(Activity.class);
        MessageManager.startMessageList(home);
        // The list is built from the exact intent the manager fired, so it gets whatever extras
        // the manager put on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.activity_message_list_rv);
        // Both counts are needed: the adapter can report items before layout has attached child
        // views, and the click below needs child 0.
        assertTrue(LocalServer.await(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_message_list_empty_tv).getVisibility());

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail may be started from the activity or from the application context, so both
        // shadows are checked.
        if (detail == null) detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
