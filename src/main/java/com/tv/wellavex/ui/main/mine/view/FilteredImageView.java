/*
 * Draws an AppCompatImageView with anti-aliasing and bitmap filtering forced on, by installing one
 * reused PaintFlagsDrawFilter on the canvas before each draw.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.v7.widget.AppCompatImageView;

public class FilteredImageView extends AppCompatImageView {

    private PaintFlagsDrawFilter drawFilter;

    public FilteredImageView(Context context) {
        super(context);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter is set before super.onDraw so the drawable is drawn with it.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }
}
