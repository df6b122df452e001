/*
 * Shows a QR code for buying tickets. Callers set the encoded text with setQrContent, and onCreate
 * then scales the layout, fixes the caption texts and draws the code. Because the code is drawn
 * only in onCreate, the content must be set before the dialog is first shown. The root layout
 * takes focus and listens for keys, so center or Enter closes the dialog.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.QrCodeUtils;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class BuyTicketDialog extends Dialog implements DialogInterface.OnDismissListener {
    private ImageView innerBg;
    private ImageView floorImage;
    private RelativeLayout rootLayout;
    private TextView scanTipView;
    private TextView describeView;
    private ImageView qrImage;
    private String qrContent;

    public BuyTicketDialog(Context context, int theme) {
        super(context, theme);
        // The dialog is its own dismiss listener, so onDismiss below runs on every dismissal.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_ticket);
        ViewGroup contentView = findViewById(android.R.id.content);
        // The first child of the content frame is the inflated layout root, which is sized to 690
        // by 762 scaled units.
        View decorView = contentView.getChildAt(0);
        ScreenAdapter.setScaledSize(decorView, 690, 762);
        initViews();
        // Must run after initViews, because it writes into qrImage.
        showQrCode();
    }

    private void showQrCode() {
        String url = qrContent;
        // Null or empty content leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(url)) {
            // The code is generated at 420 by 420, the same numbers used for the qrImage layout
            // below.
            Bitmap bitmap = QrCodeUtils.createQrCode(url, 420, 420);
            qrImage.setImageBitmap(bitmap);
        }
    }


    private void initViews() {
        rootLayout = findViewById(R.id.rl_buy_ticket_root);
        floorImage = findViewById(R.id.iv_zxing_floor);
        qrImage = findViewById(R.id.iv_show_zxing_pic);
        innerBg = findViewById(R.id.iv_inner_bg);
        scanTipView = findViewById(R.id.tv_weixin_scanning);
        describeView = findViewById(R.id.tv_login_describe);
        ScaleFacade.setScaledLayout(describeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 41);
        ScaleFacade.setScaledLayout(innerBg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
        ScreenAdapter.setScaledTextSize(describeView, 32.0F);
        describeView.setTextColor(Color.WHITE);
        describeView.setGravity(Gravity.CENTER);
        describeView.setText("请用淘宝，支付宝扫码购票");
        ScaleFacade.setScaledLayout(scanTipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 42, 0, 0);
        ScreenAdapter.setScaledTextSize(scanTipView, 36.0F);
        scanTipView.setGravity(Gravity.CENTER);
        scanTipView.setTextColor(Color.WHITE);
        scanTipView.setText("优惠买电影票");
        ScaleFacade.setScaledLayout(qrImage, 420, 420, 135, 179, 0, 0);
        // The floor image is 504 square with values 93 and 136, against 420 square at 135 and 179
        // for the code, so it surrounds the code by about 42 units on each side.
        ScaleFacade.setScaledLayout(floorImage, 504, 504, 93, 136, 0, 0);
        // Focus on the root is what lets the key listener receive center and Enter presses.
        rootLayout.setFocusable(true);
        rootLayout.requestFocus();
        rootLayout.setOnKeyListener(new BuyTicketKeyListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            // The root layout stops being focusable once the dialog goes away.
            rootLayout.setFocusable(false);
            dialog.dismiss();
        }
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

}
