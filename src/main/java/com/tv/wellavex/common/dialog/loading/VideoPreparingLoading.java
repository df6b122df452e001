/*
 * A centred video-preparing indicator built from a logo, a default line, a moving focus line and a
 * tip image, each given a background drawable. show puts the container back if it was removed and
 * slides the focus line sideways by lineWidth over 2 seconds, repeating without end. hide cancels
 * the animation, removes the container and hides this view. applyScale resizes the parts and
 * changes lineWidth, which the next animation built by show uses.
 */
package com.tv.wellavex.common.dialog.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 视频准备主页进度条View
 */

public class VideoPreparingLoading extends KSRelativeLayout {

    private KSRelativeLayout container;

    private KSView logoView;
    private KSView defaultLine;
    private KSView focusLine;
    private KSView tipView;

    private TranslateAnimation animation;

    /**
     * A design-unit width converted to pixels by ScreenAdapter.toPxWidth when the animation is
     * built; it starts at 333, and applyScale sets it to 403 times the scale.
     */
    private int lineWidth = 333;

    public VideoPreparingLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public VideoPreparingLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {

        ScreenAdapter.setScaledSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);

        View containerView = View.inflate(getContext(), R.layout.view_video_preparing_loading, this);
        // Kept as a field so hide can remove the container and show can add it back.
        container = containerView.findViewById(R.id.view_video_preparing_loading_view);
        logoView = containerView.findViewById(R.id.view_video_preparing_loading_logo);
        defaultLine = containerView.findViewById(R.id.view_video_preparing_loading_default_line);
        focusLine = containerView.findViewById(R.id.view_video_preparing_loading_focus_line);
        tipView = containerView.findViewById(R.id.view_video_preparing_loading_tip);

        ImageBackgroundUtils.setBackgroundRes(logoView, R.drawable.icon_video_preparing_logo);
        ImageBackgroundUtils.setBackgroundRes(defaultLine, R.drawable.icon_video_preparing_line_default);
        ImageBackgroundUtils.setBackgroundRes(focusLine, R.drawable.icon_video_preparing_line_focus);
        ImageBackgroundUtils.setBackgroundRes(tipView, R.drawable.icon_video_preparing_tip);
    }

    public void show() {
        // No children means hide has removed the container, so it is added back before animating.
        if (getChildCount() <= 0 && container != null) {
            addView(container);
        }

        // The animation is reused across show calls until hide sets it to null, so a lineWidth
        // change from applyScale affects the travel distance only after the next hide.
        if (animation == null) {
            animation = new TranslateAnimation(0, ScreenAdapter.toPxWidth(lineWidth), 0, 0);
            animation.setDuration(2000);
            animation.setRepeatCount(Animation.INFINITE);
        }
        focusLine.startAnimation(animation);

        setVisibility(VISIBLE);
    }

    public void hide() {
        // An INFINITE repeat does not end on its own, so this runs while the animation is live; a
        // second hide finds it null and does nothing.
        if (animation != null && !animation.hasEnded()) {
            animation.cancel();
            animation = null;

            removeView(container);

            setVisibility(GONE);
        }
    }

    /**
     * 设置缩放的比例大小
     *
     * @param scale 1是不缩放
     */
    public void applyScale(float scale) {

        // Scale 0.5 gives lineWidth 201 (403 × 0.5 = 201.5, truncated), a 175 by 60 logo and a
        // 172-wide focus line.
        lineWidth = (int) (403.0F * scale);
        ScreenAdapter.setScaledSize(logoView, (int) (350.0F * scale), (int) (120.0F * scale));
        ScreenAdapter.setScaledMargins(defaultLine, lineWidth, 2, 0, 10);
        ScreenAdapter.setScaledMargins(focusLine, (int) (70.0F * scale), 2, 0, 10);
        ScreenAdapter.setScaledMargins(tipView, (int) (344.0F * scale), (int) (scale * 35.0F), 0, 10);
    }

}
