/*
 * A recommended short-video card that captures its title, cover and focus frame by id during
 * inflation and fills them from a CommendShortVideoEntity in bindEntity. Key and focus events come
 * through BaseKeyLayout's FocusCallback. Enter opens the series screen for the entity. Left and
 * right jump the parent HorizontalGridView to set positions when the entity marks this card as an
 * edge, and focus changes scale the card and toggle its frame.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 推荐短视频
 */

public class DetailShortVideoRecommendView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {

    private TextView titleView;
    private ImageView coverView;
    private View focusView;
    private CommendShortVideoEntity entity;

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this card so BaseKeyLayout routes key and focus events to the overrides below.
        setFocusCallback(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id = child.getId();
        if (id == R.id.tv_title) {
            titleView = (TextView) child;
        } else if (id == R.id.img_pic) {
            coverView = (ImageView) child;
        } else if (id == R.id.focus_bg) {
            // The frame gets its stroke background once, when it is added; initListeners and
            // onFocusLost only toggle its visibility.
            focusView = child;
            Drawable drawable = DrawableUtils.createDefaultRectStrokeLayer(getContext());
            ImageBackgroundUtils.setBackground(focusView, drawable);
        }
    }

    public void refreshRootView() {
        // Applies ScreenAdapter scaling to the whole root view tree this card is attached to, not
        // just the card.
        ScreenAdapter.scaleViewTree(getRootView());
    }

    /**
     * 填充实体
     */
    public void bindEntity(CommendShortVideoEntity entity) {
        // A null entity keeps the previous contents.
        if (null == entity) {
            return;
        }
        this.entity = entity;
        titleView.setText(this.entity.getTitle());
        ImageLoader.loadWithPlaceholder(this.entity.getPic(), coverView, R.drawable.normal_heng_argb);
    }

    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_detail_duanshipin");
        // Needs a bound entity; returning true consumes the key.
        SeriesActivity.launch(getContext(), entity.getId(), "0");
        return true;
    }

    @Override
    public boolean onRight() {
        // On an entity flagged as right edge inside a HorizontalGridView, selection jumps to
        // position 0. Otherwise false leaves the key to default handling.
        if (null != entity && entity.isRight()) {
            View parent = (View) getParent();
            if (parent instanceof HorizontalGridView) {
                ((HorizontalGridView) parent).setSelectedPosition(0, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLeft() {
        // On an entity flagged as left edge, selection jumps to the entity's own video index in
        // the parent grid.
        if (null != entity && entity.isLeft()) {
            View parent = (View) getParent();
            if (parent instanceof HorizontalGridView) {
                ((HorizontalGridView) parent).setSelectedPosition(entity.getVideoIndex(), 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDown() {
        // Down is never consumed here.
        return false;
    }

    @Override
    public void initListeners() {
        // Pairs with onFocusLost: it scales the card in and shows the stroke frame.
        FocusAnimator.focusIn(this);
        focusView.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.focusOut(this);
        focusView.setVisibility(INVISIBLE);
    }
}
