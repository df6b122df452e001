/*
 * Draws a red disc with LIGHT_COUNT small lights on a ring just inside its edge, and flips which
 * alternate half is yellow each time blinkTask runs, from attach until detach. startRotate sets
 * the blink period, disables every child other than a LotteryRotatePan, then passes the slot to
 * each pan child. The listener is only stored and returned; this class never calls it.
 */
package com.tv.wellavex.ui.lucky.view.lottery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Frame of the prize wheel: holds the LotteryRotatePan and the start button, draws a ring of
 * lights that blink every updatePeriod ms (faster while the wheel spins), and reports the landed
 * slot to its OnLotteryStopListener.
 */
public class LotteryLayout extends RelativeLayout
{
    private static final int LIGHT_COUNT = 18;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean lightsSwapped = false;
    /**
     * Delay in ms between blinks; blinkTask reads it on each repost, so a new value applies from
     * the next scheduled blink.
     */
    private int updatePeriod = 500;
    private OnLotteryStopListener lotteryListener;

    private final Runnable blinkTask = new Runnable()
    {
        @Override
        public void run()
        {
            lightsSwapped = !lightsSwapped;
            invalidate();
            // Reposts itself, so the blinking goes on until removeCallbacks runs on detach.
            postDelayed(this, updatePeriod);
        }
    };

    public LotteryLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LotteryLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; without this the ring and lights are never drawn.
        setWillNotDraw(false);
        ringPaint.setColor(Color.rgb(255, 92, 93));
        lightPaint.setColor(Color.YELLOW);
        darkPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        postDelayed(blinkTask, updatePeriod);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        removeCallbacks(blinkTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 600 by 400 view gives a center of 300, 200 and a radius of 200.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        float lightRadius = radius / 30f;
        // With radius 200, lightRadius is about 6.67 and ring about 186.67, so each light's center
        // sits two light radii inside the edge.
        float ring = radius - lightRadius * 2;
        for (int i = 0; i < LIGHT_COUNT; i++) {
            // Angle 0 lies on the positive x axis; because screen y points down, i = 1 at 20
            // degrees lies below and right of center, so the lights advance clockwise.
            double angle = Math.toRadians(360.0 / LIGHT_COUNT * i);
            // Even lights are lit while lightsSwapped is false and odd ones while it is true, so
            // each blink swaps the two halves.
            boolean lit = (i % 2 == 0) != lightsSwapped;
            canvas.drawCircle((float) (cx + ring * Math.cos(angle)), (float) (cy + ring * Math.sin(angle)),
                    lightRadius, lit ? lightPaint : darkPaint);
        }
    }

    /**
     * Spins the wheel to slot position; the lights blink every updatePeriod ms until it stops.
     */
    public void startRotate(int position, int updatePeriod)
    {
        scheduleUpdate(updatePeriod);
        setLotteryEnabled(false);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LotteryRotatePan) {
                ((LotteryRotatePan) getChildAt(i)).startRotate(position);
            }
        }
    }

    /**
     * Enables or disables the views laid over the wheel (the start button).
     */
    public void setLotteryEnabled(boolean enabled)
    {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof LotteryRotatePan)) {
                child.setEnabled(enabled);
            }
        }
    }

    /**
     * Sets the blink period of the lights.
     */
    public void scheduleUpdate(int updatePeriod)
    {
        this.updatePeriod = updatePeriod;
    }

    public void setOnLotteryStopListener(OnLotteryStopListener listener)
    {
        this.lotteryListener = listener;
    }

    public OnLotteryStopListener getLotteryListener()
    {
        return lotteryListener;
    }

    public interface OnLotteryStopListener
    {
        void onLotteryStop(int position);
    }
}
