/*
 * A View that sets up a white, anti-aliased stroke paint at construction, but its drawing routine
 * is empty, so it renders nothing of its own.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomDottedLineView extends View {


    /**
     * Built once in initPaint and meant for drawDots.
     */
    private Paint paint;

    /**
     * The (Context, AttributeSet) constructor lets layout XML inflate this view.
     */
    public CustomDottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        int strokeWidth = 5;

        paint.setStrokeWidth(strokeWidth);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(30.0F);
        paint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All drawing goes through drawDots, so content is added there.
        drawDots(canvas);
    }

    // 目前不绘制任何内容
    private void drawDots(Canvas canvas) {
    }
}
