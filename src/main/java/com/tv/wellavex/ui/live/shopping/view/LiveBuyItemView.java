/*
 * Draws one navigation entry: a centred title, a focus image and a divider. The constructor
 * inflates the layout, looks up the child views, then sizes them, and this order is needed because
 * each step uses what the one before produced. bindData shows the name and hides the divider on
 * the last entry. Focus changes swap the focus image's background.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 直播间
 */
public class LiveBuyItemView extends LeanbackRelativeLayout<LiveBuyDataItem> {
    private TextView titleView;
    private ImageView focusImage;
    private RelativeLayout rootLayout;

    //分割线
    private View divider;

    private boolean lastItem;

    public LiveBuyItemView(Context context) {
        this(context, null);
    }

    public LiveBuyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        enableChildrenFocus();
        onStatusRefresh();
    }

    private void onStatusRefresh() {
        // The root and the focus image are given the same 242 and 144 values, so keep them equal
        // when changing either one.
        ScreenAdapter.setScaledSize(rootLayout, 242, 144);
        ScreenAdapter.setScaledTextSize(titleView, 34.0F);
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        ScreenAdapter.setScaledMargins(focusImage, 242, 144, 0, 0);
        ScreenAdapter.setScaledMargins(divider, 150, 1, 46, 142);
    }

    private void enableChildrenFocus() {
        divider = findViewById(R.id.adapter_item_live_menu_v_line);
        focusImage = findViewById(R.id.adapter_item_live_menu_iv_focus);
        rootLayout = findViewById(R.id.adapter_item_live_menu_rl_root);
        titleView = findViewById(R.id.adapter_item_live_menu_tv_title);
        titleView.setGravity(Gravity.CENTER);
    }

    private void initLayout() {
        addChildLayout(R.layout.adapter_item_live_menu);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1f, null, true);
    }

    @Override
    public void bindData() {
        // Nothing is drawn until data is set. The divider is set again on every bind, since a
        // recycled view may have been the last one before.
        if (null == data) return;
        titleView.setText(data.getName());
        divider.setVisibility(lastItem ? GONE : VISIBLE);
    }

    @Override
    protected void onFocusGained() {
        FocusAnimator.focusIn(this);
        // The focus image is only made visible here. Losing focus changes its background but not
        // its visibility, so after the first focus it stays shown.
        focusImage.setVisibility(VISIBLE);
        ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.live_buy_nav_fouce);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this);
        //isMove 时保留未聚焦背景，否则为透明背景
        if (data.isMove()) {
            ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.live_buy_nav_unfouce);
        } else {
            ImageBackgroundUtils.setBackgroundRes(focusImage, R.drawable.live_buy_nav_bg_tran);
        }
    }

    /**
     * The key and click hooks below have empty bodies, so this view reacts to none of them itself.
     */
    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void onClick(boolean byTouch) {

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

    /**
     * This flag is read only in bindData, so it must be set before the data is bound.
     */
    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
