/*
 * Draws one purchase record row as a focusable card: icon, card name, and a detail line and
 * pay-state badge that depend on whether the record is paid. The row reacts to remote keys through
 * BaseKeyLayout.FocusCallback. Focus animates it, Enter reports a click to its single
 * OnItemClickListener, and left and right move focus through ViewFocusHelper.
 */
package com.tv.wellavex.ui.welfare.buyrecord.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BuyRecordItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private KSImageView picImage;
    private TextView nameText;
    private KSTextView payTimeText;
    private KSTextView payStateText;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public BuyRecordItemView(Context context) {
        super(context);
        initViews();
        setFocusCallback(this);
    }

    private void initViews() {
        inflateLayout(R.layout.view_buy_record_item);
        // Margins are given in design units and scaled to the screen by ScreenAdapter.
        ScreenAdapter.setScaledMargins(this, 568, 208, 0, 26);
        KSRelativeLayout layout = findViewById(R.id.view_buy_record_item_bg);
        picImage = findViewById(R.id.view_buy_record_item_pic_iv);
        nameText = findViewById(R.id.view_buy_record_item_name_tv);
        ScreenAdapter.scaleViewTree(nameText);
        payTimeText = findViewById(R.id.view_buy_record_item_pay_time_tv);
        payStateText = findViewById(R.id.view_buy_record_item_pay_state_tv);

        ImageBackgroundUtils.setBackgroundRes(layout, R.drawable.bg_item_buy_record);
    }

    @SuppressLint("SetTextI18n")
    public void bindEntity(BuyRecordEntity entity) {
        ImageLoader.loadWithPlaceholder(entity.getIcon(), picImage, R.drawable.icon_welfare_app_icon_default);
        nameText.setText(entity.getCardname());

        // True means paid: the detail line shows the creation time. False shows the amount due
        // instead.
        boolean status = entity.getStatus();
        if (status) {
            payTimeText.setText(formatTime(entity.getCreatetime()));
        } else {
            String paidAmount = entity.getVouchers();
            String desc = "(代金券已抵扣" + paidAmount + "元)";
            // The voucher note is dropped only when vouchers is exactly "0". With paytotal 20 and
            // vouchers 5 the line reads 20元(代金券已抵扣5元); with vouchers "0" it reads 20元.
            String payText = entity.getPaytotal() + "元" + ("0".equals(paidAmount) ? "" : desc);
            payTimeText.setText(payText);
        }

        payStateText.setText(status ? "已支付" : "未支付");
        // The paid badge gets white text on translucent white. The unpaid badge gets the resource
        // colour on a two-colour top-to-bottom gradient with zero corner radius.
        payStateText.setTextColor(status ? 0xFFFFFFFF : AppResUtils.getColorRes(R.color.welfare_buy_record_pay_state_color));

        Drawable drawable = status ?
                AppResUtils.getDrawableRes(R.color.translucent_white_80) :
                DrawableUtils.createGradientCorner(0.0F, GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0xFFE3C179, 0xFFFAE7A8});

        ImageBackgroundUtils.setBackground(payStateText, drawable);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(String time) {
        Long timeLong = Long.valueOf(time);
        // 不足13位视为秒级时间戳
        if (time.length() < 13) {
            timeLong = timeLong * 1000;
        }
        Date date = new Date(timeLong);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onFocusGained() {
        FocusAnimator.animateFocusIn(this);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.animateFocusOut(this);
    }

    @Override
    public boolean onEnter() {
        if (listener != null) {
            listener.onItemClick();
        }
        return true;
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextDefault(this);
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.movePreviousDefault(this);
    }
}
