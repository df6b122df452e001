/*
 * Logs each hostname OkHttp checks, at error level under tag tt, then returns the platform default
 * verifier's verdict unchanged.
 */
package com.dalsaria.www.okhttp.client;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class LoggingHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class loads, so a default verifier set later is not picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    final HttpClient client;

    LoggingHostnameVerifier(HttpClient client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        Log.e("tt", "hostname:" + hostname);
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
