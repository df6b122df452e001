package com.tv.wellavex;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.tv.wellavex.start.RemoteControl;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the local API server (stubs/server) on a free port and points the JVM's http and https proxies at it; the
 * chat host's certificate there (chat.p12 of its data) is trusted.
 */
public class LocalServer extends ExternalResource {
    public final ApiServer server = new ApiServer();

    @Override
    protected void before() throws Exception {
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        RemoteControl.reachChatHost(port);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        System.clearProperty("javax.net.ssl.trustStore");
    }

    /** Runs the main looper, giving the app's network threads real time, until the condition holds (30 s at most). */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    private ServiceController<? extends Service> service;

    /** As await, delivering the started intents of the service class to one instance of it, as the system would. */
    public <S extends Service> boolean awaitWithService(Class<S> cls, BooleanSupplier condition) {
        return await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (!cls.getName().equals(i.getComponent().getClassName())) continue;
                if (service == null) service = Robolectric.buildService(cls, i).create();
                service.withIntent(i).startCommand(0, 1);
            }
            return condition.getAsBoolean();
        });
    }
}
