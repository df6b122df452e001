/*
 * Exercises the new search screen against LocalServer. open() launches it the way the app does and
 * waits for the hot list, key() finds a keyboard key by its label, and searches() keeps the
 * recorded "/sou_new" requests so a test can count the searches sent. Tests type by clicking keys
 * and let the main looper run 300 ms of delayed work. They then check the result rows and tabs,
 * the no-result view and the home view.
 */
package com.tv.wellavex.ui.search.newsearch;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    @Rule public LocalServer server = new LocalServer();

    private NewSearchActivity open() {
        // A plain Activity stands in as the caller; NewSearchActivity.start launches from it, and
        // the screen is built with the intent that start recorded, so the launch extras match a
        // real start.
        Activity app = Robolectric.setupActivity(Activity.class);
        NewSearchActivity.start(app);
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(LocalServer.await(() -> activity.newSearchHotVgv.getChildCount() > 0));
        return activity;
    }

    private static View key(View v, String text) {
        // Searches depth-first, children in index order; the first TextView whose text equals the
        // label wins, and null means no such key. contentEquals compares the CharSequence
        // directly, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> searches() {
        return server.server.recordedRequests().stream().filter(s -> s.contains("/sou_new")).collect(Collectors.toList());
    }

    @Test
    public void keywordShowsResultsByTabAndAResultOpens() {
        NewSearchActivity activity = open();
        key(activity.newSearchKeyboardView, "X").performClick();
        // Advances the main looper's clock by 300 ms so that delayed work queued by the key press
        // can run before the wait below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        ViewGroup rows = activity.findViewById(R.id.result_content_vgv);
        ViewGroup tabs = activity.findViewById(R.id.result_title_hgv);
        assertTrue(LocalServer.await(() -> rows.getChildCount() > 0 && tabs.getChildCount() > 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_new_search_result_root_rl).getVisibility());

        NewSearchResultVideoView first = (NewSearchResultVideoView) ((ViewGroup) rows.getChildAt(0)
                .findViewById(R.id.item_new_search_result_row_ll)).getChildAt(0);
        // ENTER on the first video tile of the first row must start some activity; which one is
        // not checked.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
    }

    @Test
    public void typedKeywordIsSentOnceAndAnEmptyKeywordGoesHome() {
        NewSearchActivity activity = open();
        key(activity.newSearchKeyboardView, "X").performClick();
        key(activity.newSearchKeyboardView, "H").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        ViewGroup rows = activity.findViewById(R.id.result_content_vgv);
        assertTrue(LocalServer.await(() -> rows.getChildCount() > 0));
        // Two key presses, X then H, give one search request whose sokey is the joined keyword XH;
        // the request text serves as the failure message.
        assertEquals(1, searches().size());
        assertTrue(searches().get(0), searches().get(0).contains("sokey=XH"));

        activity.newSearchKeyboardView.clearInput();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // A condition that never holds lets the wait run its whole length, so a late search would
        // already be in the count below.
        LocalServer.await(() -> false);
        assertEquals(View.VISIBLE, activity.newSearchHomeRl.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_new_search_result_root_rl).getVisibility());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) rows).getAdapter().getItemCount());
        assertEquals(1, searches().size());
    }

    @Test
    public void keysStandInRowsFromTheFocusedAAndANoResultSearchShowsTheLikedRow() {
        NewSearchActivity activity = open();
        View a = key(activity.newSearchKeyboardView, "A");
        assertTrue(a.isFocused());
        // With the letters in order, G directly below A means six keys to a row.
        assertEquals(key(activity.newSearchKeyboardView, "G"), a.focusSearch(View.FOCUS_DOWN));

        key(activity.newSearchKeyboardView, "Z").performClick();
        key(activity.newSearchKeyboardView, "Z").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        View noResult = activity.findViewById(R.id.layout_new_search_no_result_root_rl);
        ViewGroup liked = activity.findViewById(R.id.layout_no_search_result_likerc_ll).findViewById(R.id.item_new_search_result_row_ll);
        assertTrue(LocalServer.await(() -> noResult.getVisibility() == View.VISIBLE));
        // ZZ finds nothing, and the no-result view then shows a liked row of five tiles.
        assertEquals(5, liked.getChildCount());
    }
}
