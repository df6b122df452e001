package com.tv.wellavex.ui.login;

import android.app.Activity;
import android.webkit.WebView;

import com.tv.wellavex.LocalServer;
import com.tv.wellavex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginDialogTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void loadsTheQrPageTheServerRedirectsTo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        QrCodeLoginDialog dialog = new QrCodeLoginDialog(activity, R.style.FullDialog, true);
        dialog.showQrCode("请先登录");
        WebView web = dialog.findViewById(R.id.dialog_login_qrcode_webview);
        assertTrue(LocalServer.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/fastsouauth/qrpage?authid=")));
    }
}
