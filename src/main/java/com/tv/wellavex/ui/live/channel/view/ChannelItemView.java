/*
 * Shows one channel as a cover image with a title, plus a focus frame and a second name label that
 * appear only while the item has focus. The constructor inflates the layout, scales it for the
 * screen and registers self-focus with a 1.1 scale. bindData fills the views from the item. A
 * click either opens the item's route or, when its package needs an upgrade, shows a download
 * dialog for the category's app. The category data must be set before a click, since onClick reads
 * its app.
 */
package com.tv.wellavex.ui.live.channel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;

/**
 * 频道页面部分的channel item
 */
public class ChannelItemView extends LeanbackRelativeLayout<LiveChannelItemData> {

    private TextView nameView;
    private RelativeLayout rootLayout;
    private ImageView picView;
    private ImageView focusView;
    private TextView titleView;
    private String catName;
    private LiveCatData catData;

    public ChannelItemView(Context context) {
        super(context);
        init();
    }

    /**
     * initViews must come first: initFocusEffect scales rootLayout, which only exists once the
     * layout is inflated.
     */
    private void init() {
        initViews();
        initFocusEffect();
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    private void initViews() {
        addChildLayout(R.layout.adapter_live_channel_item_view);
        nameView = findViewById(R.id.adapter_live_channel_item_view_eetv_view);
        rootLayout = findViewById(R.id.adapter_live_channel_item_view_rl_root);
        picView = findViewById(R.id.adapter_live_channel_item_view_iv_pic);
        focusView = findViewById(R.id.adapter_live_channel_item_view_iv_focus);
        // The frame drawable is set once here; focus changes only toggle its visibility.
        focusView.setImageDrawable(DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        titleView = findViewById(R.id.adapter_live_channel_item_view_tv_title);

        titleView.setGravity(Gravity.CENTER);
        nameView.setPadding(SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15),
                SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
    }

    private void initFocusEffect() {
        ScreenAdapter.scaleViewTree(rootLayout);
    }

    @Override
    public void bindData() {
        if (data == null) {
            return;
        }
        ImageLoader.loadFitXY(data.getPic(), picView, R.drawable.normal_heng_argb);
        titleView.setText(data.getTitle());
        nameView.setText(data.getTitle());

        // A title wider than 390 scaled width units at text size 30 is left-aligned in the name
        // label so its start stays in view; a shorter one is centred. For example, a measured
        // width of 450 against toWidthPx(390) returning 400 gives Gravity.LEFT.
        int width = measureTitleWidth(data.getTitle(), 30);
        nameView.setGravity(width > SizeConverter.toWidthPx(390) ? Gravity.LEFT : Gravity.CENTER);
    }

    /**
     * Measures with the name label's own Paint after setting its text size, so the call also
     * changes that label's text size. Returns 0 for an empty title or before the views exist, and
     * the width is truncated to int.
     */
    public int measureTitleWidth(String path, int txtSize) {

        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        if (nameView == null) {
            return 0;
        }

        Paint textPaint = nameView.getPaint();
        textPaint.setTextSize(SizeConverter.toHeightPxAlias(txtSize));

        return (int) textPaint.measureText(path);

    }

    /**
     * Let a caller drive the focus look directly, through the same methods that real focus changes
     * use.
     */
    public void showFocus() {
        onFocusGained();
    }

    public void hideFocus() {
        onFocusLost();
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
        FocusAnimator.focusIn(this);
        focusView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        FocusAnimator.animateSlide(nameView, 62, 0, 300);

    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this);
        // INVISIBLE rather than GONE keeps the frame and label in the layout, so hiding them does
        // not shift the item's contents.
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
        // Returns without action when the item has no route or the category has no app, since both
        // are needed to open or download it.
        if (data.getJumpConfig() == null || catData.getApp() == null) {
            return;
        }

        RouterInfo routerInfo = data.getJumpConfig();
        if (routerInfo != null) {
            jumpToRouter(routerInfo, catData.getApp(), getContext());
        }
    }

    private void jumpToRouter(RouterInfo routerInfo, HomeAppEntity app, Context context) {
        // Any exception from the upgrade check, the dialog or navigation is caught and dropped, so
        // a failed click changes nothing on screen.
        try {
            if (AppInfoUtils.needsUpgrade(context, routerInfo.getPackageName())) {
                /* 更新or下载 */
                DownloadAppDialog downloadAppDialog = new DownloadAppDialog(context, AppConfigUtils.toDownloadEntry(app), app.getApptitle(), routerInfo);
                downloadAppDialog.show();
                downloadAppDialog.getFadeInAnimation();
                // The blur takes an Activity, so this path expects the view's context to be one.
                downloadAppDialog.startBlur((Activity) context);
            } else {
                /* open */
                RouterHelper.navigate(context, routerInfo);

            }
        } catch (Exception e) {

        }
    }

    public void setCatData(LiveCatData catData) {
        this.catData = catData;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
