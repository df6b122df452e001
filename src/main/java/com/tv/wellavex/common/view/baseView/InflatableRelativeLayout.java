/*
 * Base RelativeLayout whose subclasses call inflateContent to inflate a layout resource, keep its
 * root in contentLayout, add it as a child and scale it with LayoutScaler. Both constructors turn
 * drawing on so the draw override runs, and that override installs an anti-aliasing,
 * bitmap-filtering draw filter on the canvas.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tv.wellavex.utils.layout.LayoutScaler;

/**
 * inflate后的视图布局
 */
public abstract class InflatableRelativeLayout extends RelativeLayout {
    protected RelativeLayout contentLayout;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int cachedHeight = -1;
    private int cachedWidth = -1;

    public InflatableRelativeLayout(Context context) {
        super(context);
        this.setWillNotDraw(false);
    }

    public InflatableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
    }

    /**
     * 加载资源文件
     *
     * @param layoutId 资源文件id
     */
    protected void inflateContent(int layoutId) {
        // With a null root, the resource root's own layout attributes are not applied, and addView
        // gives it this layout's default params instead.
        contentLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        this.addView(contentLayout);
        LayoutScaler.scaleView(contentLayout);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.setDrawFilter(drawFilter);
    }
}
