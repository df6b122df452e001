/*
 * For each of two pushed apps, sends the push and waits for its tj_message receipt. It then
 * delivers the matching system package broadcast and waits for a tj_success stat that carries the
 * expected word and the package name.
 */
package com.dalsaria.msg.push.receiver;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.start.RemoteControl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Job 70: the install (PACKAGE_ADDED) and removal (PACKAGE_REMOVED) of a pushed app are reported to the statistics host. */
@RunWith(RobolectricTestRunner.class)
public class DBAppReceiverTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void installAndRemovalOfPushedAppsAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row holds a message id, a package, the package broadcast action and the word the
        // stat must contain.
        for (String[] c : new String[][]{{"704", "com.example.sport", Intent.ACTION_PACKAGE_ADDED, "Install_success"},
                {"705", "com.example.kids", Intent.ACTION_PACKAGE_REMOVED, "uninstall_success"}}) {
            app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                    "{\"id\":" + c[0] + ",\"poptype\":\"2\",\"packname\":\"" + c[1] + "\",\"text\":\"体育\"}"));
            // The receipt for id c[0] is awaited first, so the package event always follows a push
            // the app has already handled.
            assertTrue(LocalServer.await(() -> server.server.recordedStats().stream().anyMatch(s -> s.contains("tj_message") && s.contains(c[0]))));

            // The package: URI carries the package name, as a real PACKAGE_ADDED or
            // PACKAGE_REMOVED broadcast would.
            RemoteControl.sendAsSystem(app, new Intent(c[2], Uri.parse("package:" + c[1])));
            assertTrue(LocalServer.await(() -> server.server.recordedStats().stream()
                    .anyMatch(s -> s.contains("tj_success") && s.contains(c[3]) && s.contains(c[1]))));
        }
    }
}
