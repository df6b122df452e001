package com.dalsaria.msg.push.receiver;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Job 70: the install of a pushed app (PACKAGE_ADDED) is reported to the statistics host. */
@RunWith(RobolectricTestRunner.class)
public class DBAppReceiverTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void installOfPushedAppIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                "{\"id\":704,\"poptype\":\"2\",\"packname\":\"com.example.sport\",\"text\":\"体育\"}"));
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream().anyMatch(s -> s.contains("tj_message"))));

        // the manifest's DBAppReceiver (Robolectric drops the data scheme of manifest filters, so it is named)
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sport")).setClass(app, DBAppReceiver.class));
        assertTrue(LocalServer.await(() -> server.server.recordedStats().stream()
                .anyMatch(s -> s.contains("tj_success") && s.contains("Install_success") && s.contains("com.example.sport"))));
    }
}
