/*
 * Draws one coupon card and handles its focus and remote-key events. The constructor inflates the
 * layout, looks up and styles the child views, and registers the card as its own focus callback.
 * bind then fills in the amount, the category text and a formatted expiry date. Gaining and losing
 * focus run the focus animations, Enter opens the VIP card list in coupon mode, and Left and Right
 * move focus through ViewFocusHelper's defaults.
 */
package com.tv.wellavex.ui.welfare.coupon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private KSTextView categoryText;
    private KSTextView timeText;
    private KSTextView priceText;

    public CouponItemView(Context context) {
        super(context);
        // Inflation must come before initViews, because its findViewById lookups need the inflated
        // children.
        inflateLayout(R.layout.view_coupon_item);
        initViews();
        setFocusCallback(this);
    }

    private void initViews() {
        // The layout numbers here and below are design values passed through ScreenAdapter rather
        // than raw pixels.
        ScreenAdapter.setScaledMargins(this, 864, 220, 0, 26);
        KSImageView bgView = findViewById(R.id.view_coupon_bg_iv);
        priceText = findViewById(R.id.view_coupon_price_tv);
        KSTextView categoryLabel = findViewById(R.id.view_coupon_03_tv);
        KSImageView logoView = findViewById(R.id.view_coupon_logo_iv);
        categoryText = findViewById(R.id.view_coupon_cate_tv);
        timeText = findViewById(R.id.view_coupon_time_tv);
        View dottedLine = findViewById(R.id.view_coupon_dotted_line);

        ScreenAdapter.setScaledLayout(dottedLine, ViewGroup.LayoutParams.MATCH_PARENT, 2, 15, 140, 15, 0);
        ImageBackgroundUtils.setImageRes(logoView, R.drawable.icon_welfare_logo);
        // The background is a gradient built in code from two fixed colours.
        ImageBackgroundUtils.setBackground(bgView, DrawableUtils.createGradientCorner(0.0F, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF9963FF, 0xFF8ED0FF}));
        ImageBackgroundUtils.setBackground(dottedLine, DrawableUtils.createRingShape());
        ImageBackgroundUtils.setBackground(categoryLabel, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.white), ScreenAdapter.toPxWidth(28)));
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void bind(CouponEntity coupon) {
        priceText.setText(coupon.getAmount());//金额
        categoryText.setText("仅限购买" + coupon.getIntroduction() + "会员使用");//包含类型介绍
        String expTime = coupon.getExpirytime();//时间
        Long timeLong = Long.valueOf(expTime);
        // values shorter than 13 digits are in seconds
        if (expTime.length() < 13) {
            // For example, a 10-digit value such as 1234567890 becomes 1234567890000 milliseconds,
            // while a 13-digit value is used unchanged.
            timeLong = timeLong * 1000;
        }
        Date date = new Date(timeLong);
        // SimpleDateFormat uses the device's default time zone, so the same timestamp can show a
        // different day in another zone. A new formatter is created on each bind.
        timeText.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));

    }


    @Override
    public void onFocusGained() {
        FocusAnimator.focusIn(this);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.focusOut(this);
    }

    @Override
    public boolean onEnter() {
        // Returns true so the key counts as handled.
        VipCardListActivity.startForCoupon(getContext(), true);
        return true;
    }

    @Override
    public boolean onRight() {
        // The helper's result decides whether the key is consumed here.
        return ViewFocusHelper.moveToNextDefault(this);
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.movePreviousDefault(this);
    }
}
