/*
 * Tests the older search screen: clicking labelled keys sends a search to LocalServer, results
 * fill lv_search_result, and clicking a result starts another activity. Further tests check that a
 * match by actor leaves the title uncoloured. They also check that DPAD moves through the category
 * list scroll it and leave the highlight on the selected row.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule public LocalServer server = new LocalServer();

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the label, and
     * returns null when no key has it.
     */
    private static View key(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void popularWordsAndKeyboardSearchOpenAResult() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup popular = activity.findViewById(R.id.ll_popular_button);
        // Popular words come from the server, so the wait ends only once at least one button has
        // been added.
        assertTrue(LocalServer.await(() -> popular.getChildCount() > 0));

        // the keys stand in rows under the focused A
        View keyboard = activity.findViewById(R.id.keyboard_view), a = key(keyboard, "A");
        assertTrue(a.isFocused());
        assertEquals(key(keyboard, "G"), a.focusSearch(View.FOCUS_DOWN));

        key(keyboard, "X").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The null check covers the result list not yet being in the tree, and a non-empty count
        // is also required; the recorded requests serve as the failure message.
        assertTrue(String.valueOf(server.server.recordedRequests()), LocalServer.await(() -> activity.findViewById(R.id.lv_search_result) != null
                && ((ListView) activity.findViewById(R.id.lv_search_result)).getCount() > 0));
        // The search request goes to /Admin/AppsouVEncrypt/sou/ and carries the typed X somewhere
        // in its text.
        assertTrue(server.server.recordedRequests().stream().anyMatch(s -> s.contains("/Admin/AppsouVEncrypt/sou/") && s.contains("X")));

        ListView results = activity.findViewById(R.id.lv_search_result);
        // Position 0 with a null view and id 0 runs the list's item click, and some activity must
        // then start.
        results.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
    }

    /** "1" finds 星河 by its actor 演员1, not by its title or pinyin (xh0): no character of the title is coloured. */
    @Test
    public void aResultFoundByItsActorHasNoHighlight() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        key(activity.findViewById(R.id.keyboard_view), "1").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.lv_search_result) != null
                && ((ListView) activity.findViewById(R.id.lv_search_result)).getChildCount() > 0));
        TextView title = ((ListView) activity.findViewById(R.id.lv_search_result)).getChildAt(0).findViewById(R.id.txt_search_content);
        assertEquals("星河", title.getText().toString());
        // Passes for plain text, or for a Spanned with no ForegroundColorSpan across the whole
        // title.
        assertFalse(title.getText() instanceof Spanned
                && ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class).length > 0);
    }
    /** DOWN to the last category scrolls the list past its first row, and UP back to the first: each row reached takes the highlight. */
    @Test
    public void movingThroughAllCategoriesAndBackHighlightsTheFirst() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        key(activity.findViewById(R.id.keyboard_view), "X").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.lv_search_result) != null
                && ((ListView) activity.findViewById(R.id.lv_search_result)).getCount() > 0));

        ListView categories = activity.findViewById(R.id.lv_search_category);
        categories.requestFocus();
        // Starting at row 0, count - 1 DOWN presses reach the last category; each press sends DOWN
        // then UP and idles the looper, so selection and scrolling settle before the next press.
        for (int i = 1; i < categories.getCount(); i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // A first visible position above 0 shows the list has scrolled, so the UP walk must bring
        // earlier rows back into view.
        assertTrue(categories.getFirstVisiblePosition() > 0);
        for (int i = categories.getCount() - 1; i > 0; i--) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // After count - 1 UP presses, row 0 is selected again; its label is white while child 1's
        // label keeps the dimmer #77ffffff colour.
        assertEquals(0, categories.getSelectedItemPosition());
        assertEquals(Color.WHITE, ((TextView) ((ViewGroup) categories.getSelectedView()).getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#77ffffff"), ((TextView) ((ViewGroup) categories.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
    }
}
