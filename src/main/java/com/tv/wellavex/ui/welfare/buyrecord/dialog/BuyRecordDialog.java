/*
 * Shows a pending order's payment prompt: the price line with only the amount enlarged, and a QR
 * code built from the stored user id, the order number and the card id. Views are bound in
 * onCreate, which runs on the first show, and setEntity then fills them; later setEntity and
 * setQrMask calls redraw in place. The back button dismisses, cancel only reports the entity to
 * OrderDialogListener, and the Menu key asks for a refresh while a mask text containing 刷新 is
 * shown.
 */
package com.tv.wellavex.ui.welfare.buyrecord.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.QrCodeUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class BuyRecordDialog extends BaseDialog implements
        View.OnClickListener, View.OnFocusChangeListener {

    private KSImageView qrImage;
    private KSTextView priceText;
    private KSTextView qrMaskText;
    private KSTextView blackButton;
    private BuyRecordEntity entity;
    private OrderDialogListener listener;
    /**
     * Last text given to setQrMask, kept so onKeyDown can decide whether Menu means refresh.
     */
    private String maskText;

    public interface OrderDialogListener {
        /**
         * 取消回调
         */
        void onCancelClick(BuyRecordEntity entity);

        /**
         * 刷新回调
         */
        void onRefresh();
    }

    /**
     * The entity is only stored here and drawn later in onCreate, since the views do not exist
     * yet.
     */
    public BuyRecordDialog(@NonNull Context context, BuyRecordEntity entity) {
        super(context);
        this.entity = entity;
    }

    public void setListener(OrderDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_order);
        initViews();
    }

    private void initViews() {
        priceText = findViewById(R.id.dialog_buy_order_price_tv);
        qrMaskText = findViewById(R.id.dialog_buy_order_qr_mask_tv);
        qrImage = findViewById(R.id.dialog_buy_order_qr_iv);
        blackButton = findViewById(R.id.dialog_buy_order_black_tv);
        KSTextView cancelTv = findViewById(R.id.dialog_buy_order_cancel_tv);

        // 设置监听
        blackButton.setOnClickListener(this);
        blackButton.setOnFocusChangeListener(this);
        cancelTv.setOnClickListener(this);
        cancelTv.setOnFocusChangeListener(this);

        // 设置背景
        Drawable drawable = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.detail_text_color),
                ScreenAdapter.toPxWidth(35));
        ImageBackgroundUtils.setBackground(blackButton, drawable);
        ImageBackgroundUtils.setBackground(cancelTv, drawable);

        setEntity(entity);
    }

    /**
     * Needs the views bound in onCreate, so call it only after the dialog has been shown. A null
     * entity is ignored and the previous one is kept.
     */
    public void setEntity(BuyRecordEntity entity) {
        if (entity != null) {
            this.entity = entity;

            String payment = entity.getPayment("微信扫码支付");
            // The amount sits between the payment prefix and the trailing 元, and the span covers
            // only it. For a 4-character prefix and paytotal 30, payMoney has 7 characters and the
            // span runs from 4 to 6, enlarging just 30.
            String payMoney = payment + entity.getPaytotal() + "元";

            priceText.setText(buildPriceSpan(payMoney, payment.length(), payMoney.length() - 1));

            // The user id is read from preferences on every call, so the QR follows the current
            // login.
            String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
            Bitmap bitmap = QrCodeUtils.buildOrderQr(userId, entity.getOrderno(), entity.getCardid());
            qrImage.setImageBitmap(bitmap);
        }
    }

    public BuyRecordEntity getEntity() {
        return entity;
    }

    private SpannableString buildPriceSpan(String payMoney, int start, int end) {
        SpannableString string = new SpannableString(payMoney);
        // AbsoluteSizeSpan takes pixels here, so the 54 design size is scaled to the screen first.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) ScreenAdapter.scaleFloat(54.0F));
        string.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @SuppressLint("SetTextI18n")
    public void setQrMask(String maskText) {
        this.maskText = maskText;
        qrMaskText.setText(maskText);
        qrMaskText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Menu is consumed only while the mask text contains 刷新; any other key, and Menu without
        // such a mask, goes to the base dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
                && maskText != null && maskText.contains("刷新")) {
            // Menu键隐藏二维码遮罩文字并回调刷新
            qrMaskText.setText("");
            qrMaskText.setVisibility(View.GONE);
            if (listener != null) {
                listener.onRefresh();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show because the views are created during the first show.
        blackButton.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.animateFocusIn(v);
            Drawable drawable = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.welfare_focus_color),
                    ScreenAdapter.toPxWidth(35));
            ImageBackgroundUtils.setBackground(v, drawable);
        } else {
            FocusAnimator.animateFocusOut(v);
            Drawable drawable = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.detail_text_color),
                    ScreenAdapter.toPxWidth(35));
            ImageBackgroundUtils.setBackground(v, drawable);
        }

        if (v instanceof KSTextView) {
            KSTextView kstv = (KSTextView) v;
            kstv.setTextColor(AppResUtils.getColorRes(R.color.dialog_coupon_focus));
        }
    }

    @Override
    public void onClick(View v) {
        // The back button only dismisses; cancel leaves closing the dialog to the listener.
        switch (v.getId()) {
            case R.id.dialog_buy_order_black_tv:
                dismiss();
                break;
            case R.id.dialog_buy_order_cancel_tv:
                if (listener != null) {
                    listener.onCancelClick(entity);
                }
                break;
            default:
                break;
        }
    }
}
