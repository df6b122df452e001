/*
 * Shades a fixed 3840 by 2160 area with translucent black, except for a clear rectangle set
 * through setClipRect, so that region stays visible through the view. The shade is made of four
 * rectangles that tile the area around the clear one. They are rebuilt on each setClipRect call,
 * and onDraw paints them with one shared Paint.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OtherShortVideoShareTranView extends View {

    private Paint paint;
    private int clipLeft, clipTop, clipRight, clipBottom;
    private RectF topRect, leftRect, centerRect, rightRect, bottomRect;
    /**
     * The alpha byte B3 (179 of 255) makes the black about 70% opaque.
     */
    private int shadowColor = Color.parseColor("#B3000000");

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    /**
     * Stores the clear rectangle in this view's coordinates and rebuilds every shape. It does not
     * call invalidate, so the new hole appears on the next redraw.
     */
    public void setClipRect(int left, int top, int right, int bottom) {
        this.clipLeft = left;
        this.clipTop = top;
        this.clipRight = right;
        this.clipBottom = bottom;
        initDrawing();
    }

    /**
     * With the default clip of all zeros, only rightRect has any area, and it covers the whole
     * 3840 by 2160 area, so the view is fully shaded.
     */
    private void initDrawing() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initPaint();
        // Top spans the full width above clipTop. Left and right run from clipTop to the bottom
        // edge. Bottom spans only from clipLeft to clipRight, so the four pieces never overlap.
        initTopRect();
        initCenterRect();
        initLeftRect();
        initRightRect();
        initBottomRect();
    }

    private void initBottomRect() {
        bottomRect = new RectF(clipLeft, clipBottom, clipRight, 2160.0F);
    }

    private void initCenterRect() {
        centerRect = new RectF(clipLeft, clipTop, clipRight, clipBottom);
    }

    private void initRightRect() {
        rightRect = new RectF(clipRight, clipTop, 3840.0F, 2160.0F);

    }

    private void initTopRect() {
        topRect = new RectF(0, 0, 3840.0F, clipTop);
    }

    private void initLeftRect() {
        leftRect = new RectF(0, clipTop, clipLeft, 2160.0F);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTop(canvas);
        drawLeft(canvas);
        drawRight(canvas);
        drawCenter(canvas);
        drawBottom(canvas);
    }

    private void drawBottom(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setColor(shadowColor);
        canvas.drawRect(bottomRect, paint);
    }

    private void drawRight(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setColor(shadowColor);
        canvas.drawRect(rightRect, paint);
    }

    private void drawLeft(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setColor(shadowColor);
        canvas.drawRect(leftRect, paint);
    }

    private void drawTop(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        paint.setColor(shadowColor);
        canvas.drawRect(topRect, paint);
    }

    private void drawCenter(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Drawing Color.TRANSPARENT with the default paint blend leaves pixels unchanged. The
        // centre stays clear because no shadow rectangle covers it.
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(centerRect, paint);
    }


}
