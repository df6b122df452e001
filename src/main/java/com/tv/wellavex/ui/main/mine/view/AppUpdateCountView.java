/*
 * Draws a count badge: a red disc inside a white ring, with the count centred in white text. All
 * three layers are drawn with one shared Paint. Both constructors take an AttributeSet.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tv.wellavex.utils.layout.SizeConverter;

public class AppUpdateCountView extends View {
    private Paint paint;
    /**
     * In raw pixels, not converted by SizeConverter. It serves as the ring's width and also
     * shrinks both circle radii.
     */
    private float strokeWidth = 3;
    private int count = 0;

    public AppUpdateCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public AppUpdateCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initPaint() {
        paint = new Paint();
    }

    /**
     * Sets the count to show and redraws; 0 or less hides the badge.
     */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The order matters because the Paint is shared. The ring sets STROKE, the disc resets the
        // style to FILL, and drawCount sets no style, so the text is filled only because the disc
        // is drawn just before it.
        if (count > 0) {
            drawStroke(canvas);
            drawBackground(canvas);
            drawCount(canvas);
        }
    }

    private void drawCount(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setTextSize(SizeConverter.toHeightPxAlias(26));
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        String text = String.valueOf(count);
        // The text is centred horizontally by subtracting half its measured width from half the
        // view width. The baseline is half the height minus the mean of the font's top and bottom;
        // top is negative, so the text's middle lands on the view centre. For example, height 40,
        // top -24 and bottom 6 give a baseline of 20 + 9 = 29.
        canvas.drawText(text, getWidth() / 2 - paint.measureText(text) / 2,
                getHeight() / 2 - (fontMetricsInt.bottom + fontMetricsInt.top) / 2, paint);
    }

    private void drawBackground(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setAntiAlias(true);    //抗锯齿
        paint.setColor(Color.parseColor("#FF3333"));   //画笔颜色为红色
        paint.setStyle(Paint.Style.FILL);
        // The radius is half the height minus the full stroke width, so the disc ends exactly at
        // the ring's inner edge.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                getMeasuredHeight() / 2 - strokeWidth, paint);
    }

    private void drawStroke(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setColor(Color.WHITE);   //画笔颜色为白色
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);    //抗锯齿
        paint.setStyle(Paint.Style.STROKE);    //设置为空心
        // A stroke is centred on its path, so a radius of h/2 - 1.5 with width 3 puts the ring's
        // outer edge on the view edge. For height 40, the ring spans radii 17 to 20 and the disc
        // has radius 17.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                getMeasuredHeight() / 2 - strokeWidth / 2, paint);   //画第一个圆
    }
}
