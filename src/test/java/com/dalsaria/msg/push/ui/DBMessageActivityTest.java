/*
 * Builds DBMessageActivity with a MessageBean extra, as the push manager would. It collects every
 * TextView in the window and checks that the app name and text are shown and that the button reads
 * 安装. Clicking the button must finish the activity and start the installer on a downloaded file
 * named from the bean's id.
 */
package com.dalsaria.msg.push.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 68: the push message screen shows the pushed message; confirm downloads the app and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class DBMessageActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Depth-first walk that adds every TextView, Buttons included because Button extends TextView;
     * a ViewGroup's children are visited in index order.
     */
    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsMessageAndInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        MessageBean bean = new MessageBean();
        bean.setId(7);
        bean.setAppname("儿童乐园");
        bean.setText("新版上线");
        bean.setDownloadUrl("http://static.videoapp.example/apk/com.example.kids.apk");
        // as the push manager starts it
        Intent intent = new Intent(app, DBMessageActivity.class).putExtra("bean", bean);
        DBMessageActivity activity = Robolectric.buildActivity(DBMessageActivity.class, intent).setup().get();

        List<TextView> shown = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), shown);
        List<String> strings = new ArrayList<>();
        Button confirm = null;
        for (TextView t : shown) {
            strings.add(t.getText().toString());
            if (t instanceof Button) confirm = (Button) t;
        }
        // The list is passed as the failure message, so a failed check shows everything on screen.
        assertTrue(strings.toString(), strings.contains("儿童乐园") && strings.contains("新版上线"));
        assertEquals("安装", confirm.getText().toString());

        confirm.performClick();
        // The activity finishes as soon as the button is clicked, while the download goes on, so
        // the installer intent is polled for afterwards.
        assertTrue(activity.isFinishing());
        Intent[] started = new Intent[1];
        assertTrue(LocalServer.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The file name comes from the bean id: id 7 gives push_7.apk.
        assertTrue(started[0].getData().getPath().endsWith("push_7.apk"));
    }
}
