/*
 * Checks the primary-school screen's grade tabs under key focus: a focused tab shows its focus
 * nail and selects its label, moving focus hides the old tab's nail and clears its selection, and
 * clicking the title finishes the screen.
 */
package com.tv.wellavex.ui.primaryschool;

import android.view.ViewGroup;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppResUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrimarySchoolActivityTest {

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void gradeTabFollowsFocusAndTitleGoesBack() {
        // the screens before this one (BaseActivity) set the app's touch flag; on a TV it is off
        AppResUtils.setFlag(false);
        PrimarySchoolActivity activity = Robolectric.buildActivity(PrimarySchoolActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.primary_school_tab);
        // Children 1 and 2 of the tab strip are the second and third tabs, each a ViewGroup
        // holding its nail and label.
        ViewGroup second = (ViewGroup) tabs.getChildAt(1);
        ViewGroup third = (ViewGroup) tabs.getChildAt(2);

        assertTrue(second.requestFocus());
        assertEquals(VISIBLE, second.findViewById(R.id.primary_school_focus_nail).getVisibility());
        assertTrue(second.findViewById(R.id.primary_school_tv).isSelected());

        assertTrue(third.requestFocus());
        // The nail of the tab that lost focus goes GONE, not INVISIBLE, and its label is no longer
        // selected.
        assertEquals(GONE, second.findViewById(R.id.primary_school_focus_nail).getVisibility());
        assertFalse(second.findViewById(R.id.primary_school_tv).isSelected());
        assertEquals(VISIBLE, third.findViewById(R.id.primary_school_focus_nail).getVisibility());

        activity.findViewById(R.id.primary_title).performClick();
        assertTrue(activity.isFinishing());
    }
}
