package com.tv.wellavex.ui.login;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void loadsTheQrPageTheServerRedirectsToAndFetchesTheImageItNames() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        QrCodeLoginDialog dialog = new QrCodeLoginDialog(activity, R.style.FullDialog, true);
        dialog.showQrCode("请先登录");
        WebView web = dialog.findViewById(R.id.dialog_login_qrcode_webview);
        assertTrue(LocalServer.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/fastsouauth/qrpage?authid=")));
        String authid = shadowOf(web).getLastLoadedUrl().replaceFirst(".*authid=", "");

        // The page's resources make the client inject a script handing the page source to the bridge; a real
        // WebView would run it, here the bridge is called with the page's html as the script passes it.
        shadowOf(web).getWebViewClient().onLoadResource(web, "http://main-host.example/qr/" + authid + ".png");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.java_obj.getSource("));
        Object bridge = shadowOf(web).getJavascriptInterface("java_obj");
        Method getSource = bridge.getClass().getMethod("getSource", String.class);
        getSource.setAccessible(true);
        getSource.invoke(bridge, "<head><head></head><body><img src=\"/qr/" + authid + ".png\"></body></head>");

        // The image is fetched from WeChat's host, which the local server refuses: the dialog shows the failure.
        TextView tip = dialog.findViewById(R.id.dialog_login_qrcode_tv_load_qrcode_text_tip);
        assertTrue(LocalServer.await(() -> "二维码加载失败...".contentEquals(tip.getText())));
        assertTrue(server.server.recordedRequests().stream().anyMatch(r -> r.startsWith("open.weixin.qq.com/qr/" + authid + ".png")));
    }
}
