/*
 * Shows the all-channels tile at the left of the live banner: a centered image that starts with a
 * bundled drawable and is replaced by the item's picture once setItem is called. As its own focus
 * callback, it scales up on focus, shakes on left, posts TopRecommendKeyUpEvent on up and opens
 * the stored item on enter.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 直播频道页左侧
 */
public class TopLeftView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private HomeItemEntity item;

    private ImageView icon;

    public TopLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Registers this view as the callback for the focus and key hooks implemented below.
        setFocusCallback(this);
        icon = new ImageView(getContext());
        // FIT_XY stretches any picture to fill the 324 by 516 box, ignoring its aspect ratio.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams
                (ScreenAdapter.toPxWidth(324), ScreenAdapter.toPxHeight(516));
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageBackgroundUtils.setImageRes(icon, R.drawable.icon_main_live_all_channel);

        addView(icon, iconParams);
    }

    @Override
    public void onFocusGained() {
        // Scales further than the banner's image container, which uses 1.04.
        FocusAnimator.scaleUpTo(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDownFrom(this, 1.08f);
    }

    @Override
    public boolean onLeft() {
        FocusAnimator.shakeHorizontal(this);
        return true;
    }

    @Override
    public boolean onEnter() {
        // Opens whatever item the last setItem call stored.
        JumpHelper.getInstance().jumpToHomeItem(item, getContext());
        return true;
    }

    @Override
    public boolean onUp() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
        return true;
    }

    public void setItem(HomeItemEntity item) {
        this.item = item;
        // item must be non-null here; the bundled drawable doubles as the placeholder while the
        // picture loads.
        ImageLoader.loadWithPlaceholder(item.getPic(), icon, R.drawable.icon_main_live_all_channel);
    }
}
