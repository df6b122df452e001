/*
 * Shows the redemption code of a purchase: the code, the card name followed by 兑换码, a success
 * picture, and a QR code of the entity's exch5url at a scaled 486 by 486. Views are bound in
 * onCreate on the first show and filled from the constructor's entity; setEntity can rebind later.
 * The single back button dismisses, and focus only plays the FocusAnimator in and out.
 */
package com.tv.wellavex.ui.welfare.buyrecord.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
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

public class CdkDialog extends BaseDialog implements
        View.OnClickListener, View.OnFocusChangeListener {

    private KSImageView qrImage;
    private KSTextView blackButton;
    private KSTextView cardNameText;
    private KSTextView cdkNumText;
    private BuyRecordEntity entity;
    /**
     * Card name behind the QR bitmap now shown, compared in setEntity to skip rebuilding it.
     */
    private String lastCardName = "";

    public CdkDialog(@NonNull Context context, BuyRecordEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cdk);
        initViews();
    }

    private void initViews() {
        KSImageView picImg = findViewById(R.id.dialog_cdk_pic_iv);
        qrImage = findViewById(R.id.dialog_cdk_qr_iv);
        blackButton = findViewById(R.id.dialog_cdk_black_tv);
        cardNameText = findViewById(R.id.dialog_cdk_vip_card_name_tv);
        cdkNumText = findViewById(R.id.dialog_cdk_vip_cdk_num_tv);

        // 设置监听
        blackButton.setOnClickListener(this);
        blackButton.setOnFocusChangeListener(this);

        // 设置背景
        Drawable drawable = DrawableUtils.createSolidCorner(
                AppResUtils.getColorRes(R.color.welfare_focus_color),
                ScreenAdapter.toPxWidth(35));
        ImageBackgroundUtils.setBackground(blackButton, drawable);
        ImageBackgroundUtils.setBackgroundRes(picImg, R.drawable.icon_buy_record_pay_succeed);

        setEntity(entity);
    }

    @SuppressLint("SetTextI18n")
    public void setEntity(BuyRecordEntity entity) {
        this.entity = entity;

        cdkNumText.setText(entity.getCode());
        cardNameText.setText(entity.getCardname() + "兑换码");

        String cardName = entity.getCardname();
        // 卡名未变时不重新生成二维码
        if (!lastCardName.equals(cardName)) {
            lastCardName = cardName;
            Bitmap bitmap = QrCodeUtils.createQrCode(
                    entity.getExch5url(),
                    ScreenAdapter.toPxWidth(486),
                    ScreenAdapter.toPxHeight(486));
            qrImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show because the views are created during the first show.
        blackButton.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cdk_black_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The button keeps the background set in initViews; focus only runs the animation.
        if (hasFocus) {
            FocusAnimator.animateFocusIn(v);
        } else {
            FocusAnimator.animateFocusOut(v);
        }
    }
}
