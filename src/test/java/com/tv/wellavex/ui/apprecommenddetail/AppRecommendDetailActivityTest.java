/*
 * Opens the recommended-app detail page for id 502 and waits for the server's reply to fill in the
 * title and the download button's image.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendDetailActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void showsTheRecommendedApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppRecommendDetailActivity.class).putExtra("id", "502");
        // setup() runs the activity through create, start and resume, so its views can be looked
        // up at once.
        AppRecommendDetailActivity activity = Robolectric.buildActivity(AppRecommendDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.activity_app_recommend_detail_title_tv);
        // Polled, since the title is set only after the reply arrives.
        assertTrue(LocalServer.await(() -> "合作播放器".equals(title.getText().toString())));
        // the download button's picture comes from the reply (uninstall_pic while not installed)
        ImageView download = activity.findViewById(R.id.activity_app_recommend_detail_download_iv);
        // getDrawable stays null until the picture is set.
        assertTrue(LocalServer.await(() -> download.getDrawable() != null));
    }
}
