/*
 * A focusable card whose whole area is a BoostProgressView that runs a boost animation when
 * activated. Enter on the card calls startSpeedUp directly, and a click on the inner view reaches
 * it through SpeedUpClickListener. When the card gains focus it passes focus to the inner view and
 * scales to 1.08, the same factor onFocusLost scales back from. Each child is drawn with
 * anti-aliasing and bitmap filtering, which drawChild sets on the canvas.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class MineSpeedUpView extends MineBaseView {
    private BoostProgressView speedUpView;
    /**
     * Clears no flags (0) and adds anti-aliasing and bitmap filtering; drawChild applies it to the
     * canvas before every child draw.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public MineSpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        speedUpView = new BoostProgressView(getContext());
        addView(speedUpView);
        inflateLayout(R.layout.mine_speed_up_view);
        setFocusable(true);
        speedUpView.setId(R.id.id_mine_speed_up_view);
        // The inner view is rendered on a software layer instead of the hardware pipeline.
        speedUpView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Fills the card, using the same four 7 values the other cards give their background
        // views.
        ScreenAdapter.setScaledLayout(speedUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 7, 7, 7, 7);
        speedUpView.setFocusable(true);

        speedUpView.setFocusable(true);
        speedUpView.setOnClickListener(new SpeedUpClickListener(this));
        // This card listens to the inner view's focus, so onFocusChange below can bring the card
        // forward when the inner view takes focus.
        speedUpView.setOnFocusChangeListener(this);
        registerFocus();
    }

    final void startSpeedUp() {
        // Marks the view as animating before starting the boost; the statistic is sent only after
        // both calls.
        speedUpView.setAnimating(true);
        speedUpView.startBoost();
        StatisticsReporter.getInstance().reportEvent("click_more_jiasu");
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        canvas.setDrawFilter(drawFilter);
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onEnter() {
        startSpeedUp();
        return true;
    }

    @Override
    public boolean onDown() {
        // Down is consumed with a vertical shake instead of leaving the card.
        FocusAnimator.shakeVertically(this);
        return true;
    }

    @Override
    public void onFocusGained() {
        bringToFront();
        // Passes focus to the inner view, which then triggers onFocusChange with that view's id.
        speedUpView.requestFocus();
        FocusAnimator.scaleUpTo(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDownFrom(this, 1.08f);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Reacts only to the inner view gaining focus; the super call still runs for every change.
        if (v.getId() == R.id.id_mine_speed_up_view && hasFocus) {
            bringToFront();
        }
    }
}
