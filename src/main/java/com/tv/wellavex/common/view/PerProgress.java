/*
 * Draws a bitmap progress bar. The background bitmap is stretched over the whole view, and the
 * progress bitmap is drawn over the same area but clipped to the fraction progress/total of the
 * width. When showText is on, a whole-number percentage is centred at xRatio of the width, with
 * its baseline at yRatio of the height. setData and setProgress redraw at once, while setTotal and
 * setShowText take effect on the next draw.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tv.wellavex.utils.layout.SizeConverter;

public class PerProgress extends View {
    /**
     * Turns on anti-aliasing and bitmap filtering for everything drawn on the canvas in onDraw.
     */
    protected PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Rect clipRect;
    private Rect drawRect;

    private Bitmap backgroundBitmap;
    private Bitmap progressBitmap;
    private long total;
    private long progress;

    public PerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        clipRect = new Rect();
        drawRect = new Rect();
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    protected float xRatio = 0.5f;
    protected float yRatio = 0.75f;
    private Paint textPaint;
    private boolean showText = true;

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        clipRect.left = 0;
        clipRect.right = super.getWidth();
        clipRect.top = 0;
        clipRect.bottom = super.getHeight();
        if (backgroundBitmap != null) {
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, clipRect, null);
            }
        }

        if (progressBitmap != null) {
            if (progressBitmap != null) {
                if (total > 0) {
                    // Example: a width of 400 with progress 30 of total 120 gives r = 0.25, so the
                    // clip's right edge lands at 100 and only the left quarter of the bitmap
                    // shows.
                    float r = (float) progress / total;
                    drawRect.left = SizeConverter.toWidthPx(0);
                    drawRect.top = SizeConverter.toHeightPx(0);
                    drawRect.right = drawRect.left + super.getWidth();
                    drawRect.bottom = drawRect.top + super.getHeight();
                    clipRect.left = drawRect.left;
                    clipRect.top = drawRect.top;
                    clipRect.right = drawRect.left + (int) (super.getWidth() * r);
                    clipRect.bottom = drawRect.bottom;
                    // save and restore keep this clip from applying to the percentage text drawn
                    // afterwards.
                    canvas.save();
                    canvas.clipRect(clipRect);
                    canvas.drawBitmap(progressBitmap, null, drawRect, null);
                    canvas.restore();
                }
            }

            // The text appears only when a progress bitmap is set, because this block sits inside
            // that null check.
            if (showText && total != 0) {
                // Long integer division truncates the percentage: 30 of 120 gives 25, and 119 of
                // 120 gives 99.
                int rate = (int) (100 * progress / total);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(SizeConverter.toHeightPxAlias(28));
                // Despite its name, bottom holds the text's pixel width; half of it is subtracted
                // to centre the text on xRatio.
                int bottom = (int) textPaint.measureText(rate + "%");
                canvas.drawText(rate + "%", super.getWidth() * xRatio - bottom / 2, super.getHeight() * yRatio, textPaint);
            }
        }
    }

    public void setData(Bitmap backgroundBitmap, Bitmap progressBitmap, long total, long progress) {
        this.backgroundBitmap = backgroundBitmap;
        this.progressBitmap = progressBitmap;
        this.total = total;
        this.progress = progress;
        invalidate();
    }
}
