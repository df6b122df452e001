/*
 * Shows one channel category as a cover with its category name, a double-stroke focus frame in a
 * fixed colour, and a name label shown only while focused. The constructor inflates the layout,
 * scales it for the screen and registers self-focus with a 1.1 scale. bindData then picks the
 * picture from two flags set by the adapter, and a click opens either a shopping page or the live
 * apps, depending on the category id.
 */
package com.tv.wellavex.ui.live.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

/**
 * 频道页面部分的channel item
 */
public class StarChannelItemView extends LeanbackRelativeLayout<LiveChannelsData.LiveChannelsEntity> {

    private TextView nameView;
    private RelativeLayout rootLayout;
    private ImageView picView;
    private ImageView focusView;
    private TextView titleView;
    private ImageView defaultPicView;
    private boolean hideCover;
    private boolean useDefaultBg;

    public StarChannelItemView(Context context) {
        super(context);
        onStatusRefresh();
    }

    /**
     * The inflation in enableChildrenFocus must precede initFocusEffect, which scales the
     * rootLayout found there.
     */
    private void onStatusRefresh() {
        enableChildrenFocus();
        initFocusEffect();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    private void enableChildrenFocus() {
        addChildLayout(R.layout.adapter_live_channel_star_tv_item_view);
        defaultPicView = findViewById(R.id.adapter_live_channel_star_tv_item_view_iv_default_pic);
        nameView = findViewById(R.id.adapter_live_channel_star_tv_item_view_eetv_view);
        rootLayout = findViewById(R.id.adapter_live_channel_star_tv_item_view_rl_root);
        picView = findViewById(R.id.adapter_live_channel_star_tv_item_view_iv_pic);
        focusView = findViewById(R.id.adapter_live_channel_star_tv_item_view_iv_focus);
        focusView.setImageDrawable(DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#F0C41C")));
        titleView = findViewById(R.id.adapter_live_channel_star_tv_item_view_tv_title);

        titleView.setGravity(Gravity.CENTER);
        nameView.setGravity(Gravity.CENTER);
        nameView.setPadding(SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15),
                SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
        // The placeholder background is in place from construction, so an item shows it until a
        // cover replaces it.
        ImageBackgroundUtils.setBackgroundRes(defaultPicView, R.drawable.normal_heng_argb);
    }

    private void initFocusEffect() {
        ScreenAdapter.scaleViewTree(rootLayout);
    }

    @Override
    public void bindData() {
        if (data == null) {
            return;
        }

        // Three cases: useDefaultBg swaps the placeholder for a different default background and
        // loads no cover; otherwise, with hideCover false, the placeholder view is hidden and the
        // entity's image is loaded; with hideCover true the placeholder stays and no image is
        // loaded. useDefaultBg wins when both flags are true.
        if (useDefaultBg) {
            ImageBackgroundUtils.setBackgroundRes(defaultPicView, R.drawable.live_le_tv_default_bg);
        } else if (!hideCover) {
            defaultPicView.setVisibility(GONE);
            ImageLoader.loadDefault(data.getImage(), picView);
        }
        // Both the title and the focus label show the category name.
        titleView.setText(data.getCatname());
        nameView.setText(data.getCatname());
    }

    @Override
    public void onUpKey() {

    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    protected void onFocusGained() {
        // Uses the same 1.08 factor as focusOut in onFocusLost, so gaining and losing focus scale
        // by matching amounts.
        FocusAnimator.focusIn(this, 1.08f);
        focusView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        FocusAnimator.animateSlide(nameView, 62, 0, 300);

    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this, 1.08f);
        // INVISIBLE keeps the space of the frame and label, so hiding them does not move the
        // cover.
        focusView.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onClick(boolean byTouch) {

        // Category id "2248" takes the shopping path using the entity's view details; every other
        // id opens the live apps for the entity's app and category.
        if (("2248").equals(data.getCatid())) {
            AppLauncher.openShopping(getContext(), String.valueOf(data.getView().getCatid()), data.getView().getId(), data.getView().getUrl());
        } else {
            AppLauncher.openLiveApps(getContext(), data.getApp(), data.getCatid(), data.getCatname());
        }
    }

    public void setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
    }

    public void setUseDefaultBg(boolean useDefaultBg) {
        this.useDefaultBg = useDefaultBg;
    }
}
