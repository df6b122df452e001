/*
 * Displays a full-screen dialog with a QR code for a share URL, a border image, an app icon, a tip
 * and a button that closes it. onCreate only sizes the window. The content is built by setUrl,
 * which inflates the layout, finds and positions the views and binds the button. It then renders
 * the URL into a 424 by 424 bitmap. The position methods act on those views, so they need a
 * successful setUrl first.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.shortvideo.series.view.OtherShortVideoShareTranView;
import com.tv.wellavex.utils.QrCodeUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

public class ShareQrcodeDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {

    private OtherShortVideoShareTranView roundCornerView;
    private ImageView borderView;
    private ImageView appIconView;
    private ImageView qrcodeView;
    private TextView tipView;
    private Button continueButton;

    public ShareQrcodeDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // 1920 by 1080 design units scaled to the screen, anchored at the top-left corner with no
        // offset.
        window.setLayout(ScreenAdapter.toPxWidth(1920), ScreenAdapter.toPxHeight(1080));
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = SizeConverter.toWidthPx(0);
        params.y = SizeConverter.toHeightPx(0);
        params.alpha = 1.f;
        // Nothing behind the dialog is dimmed.
        params.dimAmount = 0.f;
        window.setAttributes(params);
    }

    private void bindListeners() {
        continueButton.setOnClickListener(this);
        continueButton.setOnKeyListener(this);
    }

    private void initViews() {
        setContentView(R.layout.dialog_video_share_qrcode);
        roundCornerView = findViewById(R.id.dialog_video_share_qrcode_round_corner_view);
        borderView = findViewById(R.id.dialog_video_share_qrcode_iv_border);
        qrcodeView = findViewById(R.id.dialog_video_share_qrcode_iv_qrcode);
        appIconView = findViewById(R.id.dialog_video_share_qrcode_iv_app_icon);
        tipView = findViewById(R.id.dialog_video_share_qrcode_tv_share_tip);
        continueButton = findViewById(R.id.dialog_video_share_qrcode_btn_continue_watch_video);

        tipView.setTextColor(Color.parseColor("#eeeeee"));

        continueButton.setTextColor(Color.WHITE);
        continueButton.setFocusable(true);
        // Focus starts on the button so the remote's center key reaches it straight away.
        continueButton.requestFocus();
    }

    public void layoutRoundCorner(int left, int top, int right, int bottom) {
        // Does nothing until setUrl has created the views.
        if (roundCornerView != null)
            roundCornerView.setClipRect(left, top, right, bottom);
    }

    public void positionQrcode(int left, int top) {
        // The 424 size matches the bitmap from loadQrcode; left and top are design-unit margins
        // scaled by ScreenAdapter.
        ScreenAdapter.setScaledMargins(qrcodeView, 424, 424, left, top);
    }

    public void positionBorder(int left, int top) {
        ScreenAdapter.setScaledMargins(borderView, 504, 504, left, top);
    }

    public void positionContinueButton(int left, int top){
        ScreenAdapter.setScaledMargins(continueButton, 270, 104, left, top);
    }

    public void positionTip(int left, int top) {
        ScreenAdapter.setScaledMargins(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, left, top);
    }

    private void layoutViews() {
        ScreenAdapter.setScaledMargins(roundCornerView, 1920, 1080, 0, 0);
        // The border is 504 square at 1200,170 and the code 424 square at 1240,210, so the code
        // sits 40 units inside the border on each side (1200 + 40 + 424 + 40 = 1704).
        ScreenAdapter.setScaledMargins(borderView, 504, 504, 1200, 170);
        ScreenAdapter.setScaledMargins(qrcodeView, 424, 424, 1240, 210);
        ScreenAdapter.setScaledMargins(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1297, 714);
        ScreenAdapter.setScaledMargins(continueButton, 270, 104, 1317, 782);
        ScreenAdapter.setScaledTextSize(continueButton, 34.0F);
        ScreenAdapter.setScaledTextSize(tipView, 34.0F);
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter or center on the button closes the dialog; other keys fall through to normal focus
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && v == continueButton) {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER) {
                dismiss();
                return true;
            }
            return false;
        }
        return false;
    }

    private String url;
    public void setUrl(String url) {
        // An empty or null URL only shows a toast, so no views are created and the dialog has no
        // content.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToastIfAllowed("暂无分享资源，和朋友分享其他精彩视频吧");
            return;
        }
        this.url = url;
        // Views must exist before loadQrcode writes into qrcodeView. Each call rebuilds the
        // content from the layout.
        setupViews();
        loadQrcode();
    }

    private void loadQrcode() {
        Bitmap qrcode = QrCodeUtils.createQrCode(url, 424, 424);
        qrcodeView.setImageBitmap(qrcode);
    }

    private void setupViews() {
        initViews();
        layoutViews();
        bindListeners();
    }
}
