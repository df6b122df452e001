package com.tv.wellavex.ui.video.classify.view;

import android.app.Activity;

import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.utils.AppResUtils;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TopicVideoItemViewTest {

    /** Job 27: after the order, the partner pay SDK is asked for auth; it never authorises, so no paid stream plays. */
    @Test
    public void partnerPayCheckNeverPlaysWithoutAuthorisation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app's screens (BaseActivity) set its touch flag before this view is shown; on a TV it is off
        AppResUtils.setFlag(false);
        SpUtil.putString(SpUtil.SpKey.USER_ID, "u1");
        TopicVideoItemView view = new TopicVideoItemView(activity);
        PaymentVideoInfo.LinkBean link = new PaymentVideoInfo.LinkBean();
        link.aid = "1004";
        link.epid = "100401";

        view.startPayCheck(link);
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
