/*
 * A focusable tile for the live page's top navigation row that shows a title, an icon and a
 * station name, and on focus swaps to an orange gradient panel whose description text scrolls as a
 * marquee. Callers fill it through setItem, setPosition, setSourceTag and setRightAppEntity before
 * it is used. Focus changes drive both the visibility swap and the marquee, which is started or
 * stopped through the marquee view's own child-focus listener. A click opens the apps held by the
 * right-app entity and reports statistics, while D-pad up and right are routed to ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

/**
 * 直播页面主视图：顶部导航
 */
public class LiveTopItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Holds the caller's index plus one, so -1 only remains when setPosition was never called, and
     * that value suppresses click reporting.
     */
    private int position = -1;
    /**
     * Supplies the app list opened on click; while it is null, clicks do nothing.
     */
    private LiveTopComb.LiveTopRightAppEntity rightAppEntity;

    private String sourceTag;
    private KSTextView titleView;
    private KSTextView stationView;
    private KSRelativeLayout focusLayout;
    private KSImageView iconView;
    private MarqueeTextView marqueeView;
    private KSView lineView;
    /**
     * Kept so that onClick can report the item's ixId; setItem stores it.
     */
    private HomeItemEntity itemEntity;

    public LiveTopItemView(Context context) {
        this(context, null);
    }

    public LiveTopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTopItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Fixes the tile at a scaled 487x103 regardless of the layout parameters the parent
        // supplies.
        ScreenAdapter.setScaledSize(this, 487, 103);
        // Lets children draw outside this view's bounds rather than being clipped to them.
        setClipChildren(false);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setOnClickListener(this);
        View mainView = View.inflate(getContext(), R.layout.view_top_item, this);

        titleView = mainView.findViewById(R.id.view_top_item_title);
        lineView = mainView.findViewById(R.id.view_top_item_line);
        focusLayout = mainView.findViewById(R.id.view_top_item_focus);
        marqueeView = mainView.findViewById(R.id.view_top_item_title_focus_tv);
        // Gives the marquee a 34-unit scaled margin on the left and right, with its size wrapping
        // the text.
        ScreenAdapter.setScaledLayout(marqueeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 34, 0, 34, 0);
        ScreenAdapter.setScaledTextSize(marqueeView, 30.0F);

        iconView = mainView.findViewById(R.id.view_top_item_pic);

        stationView = mainView.findViewById(R.id.view_top_item_tv_station_name_tv);

        // The same two-stop orange left-to-right gradient is used for focus backgrounds in
        // LiveTvShoppingView.
        ImageBackgroundUtils.setBackground(focusLayout, DrawableUtils.createGradientCorner(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));

        // onFocusChange reaches the marquee only through this listener, so it must be registered
        // before the first focus event, or the getOnChildFocusListener() calls there would find no
        // listener.
        marqueeView.setOnChildFocusListener(hasFocus -> startMarquee(hasFocus));
    }

    private void startMarquee(boolean focusable) {
        // Defers the scrolling change through ThreadUtils.post instead of applying it during the
        // focus callback.
        ThreadUtils.post(() -> setMarqueeScrolling(focusable));
    }

    private void setMarqueeScrolling(boolean focusable) {
        marqueeView.setHorizontallyScrolling(focusable);
    }

    /**
     * A null entity is ignored and leaves the previous content in place; otherwise the title fills
     * both the title and station views, and the description goes to the marquee.
     */
    public void setItem(HomeItemEntity entity) {
        if (entity == null) {
            return;
        }

        this.itemEntity = entity;
        titleView.setText(entity.getTitle());
        marqueeView.setText(entity.getDesc());
        // A placeholder of 0 is passed to the loader along with the icon URL.
        ImageLoader.loadWithPlaceholder(entity.getIcon(), iconView, 0);
        stationView.setText(entity.getTitle());
    }

    public void setSourceTag(String sourceTag){
        this.sourceTag = sourceTag;
    }

    /**
     * Stores position + 1. For example, setPosition(0) stores 1, and onClick then reports the
     * event "click_live_head1" with the nav index "2".
     */
    public void setPosition(int position) {
        this.position = position + 1;
    }

    public void setRightAppEntity(LiveTopComb.LiveTopRightAppEntity rightAppEntity) {
        this.rightAppEntity = rightAppEntity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // While focused, the plain title is hidden and the gradient panel with the marquee is
        // shown. On focus loss the marquee is stopped first, and the title and panel then switch
        // back.
        if (hasFocus) {
            titleView.setVisibility(INVISIBLE);
            focusLayout.setVisibility(VISIBLE);
            marqueeView.getOnChildFocusListener().onChildFocusChanged(true);
            FocusAnimator.animateFocusIn(view);
        } else {
            marqueeView.getOnChildFocusListener().onChildFocusChanged(false);
            titleView.setVisibility(VISIBLE);
            focusLayout.setVisibility(GONE);

            FocusAnimator.animateFocusOut(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless a right-app entity is set and its list is non-empty, so
        // statistics are only reported after an app launch has been requested.
        if (rightAppEntity != null) {
            List<AppEntity> appList = rightAppEntity.getView();

            if (CollectionUtils.isEmpty(appList)) {
                return;
            }

            AppLauncher.openLiveApps(getContext(), appList, "", "");

            // Reporting is skipped for tiles whose position was never set.
            if (position != -1){
                StatisticsReporter.getInstance().reportEvent("click_live_head" + position);
                StatisticsApi.reportNavClick(sourceTag, String.valueOf(position + 1), itemEntity.getIxId(), this);
            }
        }
    }

    public void hideLine() {
        lineView.setVisibility(GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events for up and right are taken over, and ViewFocusHelper's result
        // decides whether they are consumed; every other key, and every key-up, goes to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return ViewFocusHelper.moveToPrevious(this);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return ViewFocusHelper.moveToNext(this);
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

}
