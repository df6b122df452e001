package com.tv.wellavex;

import org.junit.rules.ExternalResource;

import stubserver.ApiServer;

/** Starts the local API server (stubs/server) on a free port and points the JVM's http proxy at it. */
public class LocalServer extends ExternalResource {
    public final ApiServer server = new ApiServer();

    @Override
    protected void before() throws Exception {
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
