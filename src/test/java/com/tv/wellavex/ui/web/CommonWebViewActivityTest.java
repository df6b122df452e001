/*
 * Checks CommonWebViewActivity. Its start helper builds the intent, and the activity built from
 * that intent loads the given address with query parameters added: isencrypt first, an encrypted
 * and URL-encoded channel, and a device id. It also turns JavaScript on, registers a JsBridge as
 * "javaInterface", and loads the page again after a LoginEvent is posted on RxEventCenter.
 */
package com.tv.wellavex.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.wellavex.provider.support.bus.RxEventCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void loadsThePageWithCommonParamsAndBridge() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.Companion.start(host, "http://main-host.example/agreement");
        // Robolectric does not launch the started activity, so its intent is taken and used to
        // build the activity by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.commonWebView);

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://main-host.example/agreement?isencrypt="));
        // The expected channel is built the same way as the page's: "unknow" encrypted with
        // ApiClient.encrypt, then URL-encoded.
        assertTrue(url, url.contains("&channel=" + URLEncoder.encode(ApiClient.encrypt("unknow"))));
        assertTrue(url, url.contains("&device_id="));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getJavascriptInterface("javaInterface") instanceof JsBridge);

        // after a login the page is loaded again with the parameters
        web.loadUrl("about:blank");
        RxEventCenter.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGIN));
        // Because about:blank was loaded last, this passes only if the login event loads the
        // agreement page again.
        assertTrue(LocalServer.await(() -> shadowOf(web).getLastLoadedUrl().startsWith("http://main-host.example/agreement?")));
    }
}
