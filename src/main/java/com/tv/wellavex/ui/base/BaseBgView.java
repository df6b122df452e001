/*
 * Draws the app's background as a view fixed to 1920x1080 design units, filled with a three-stop
 * radial gradient that is built once and painted as one large circle.
 */
package com.tv.wellavex.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * @anno 应用背景图View
 */
public class BaseBgView extends View {

    private Paint              paint;
    private RadialGradient     gradient;

    public BaseBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Sizes are given in design units and converted by ScreenAdapter to the current screen.
        ScreenAdapter.scaleViewTree(this);
        ScreenAdapter.setScaledSize(this,1920,1080);
        // The gradient is centered at design point (960, 793) with radius 1055; the first two
        // stops share a colour up to 40% of the radius, and CLAMP holds the last colour beyond it.
        paint  = new Paint();
        //逐个设置RadialGradient中心点的参数
        gradient = new RadialGradient(ScreenAdapter.toPxWidth(960), ScreenAdapter.toPxHeight(793),
                ScreenAdapter.toPxWidth(1055),
                new int[]{0xff543428, 0xff543428, 0xff27120a}, new float[]{0, 0.4f, 1.0f},
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        // The circle's radius of 1260 exceeds the gradient's 1055, so the outer ring takes the
        // clamped edge colour.
        canvas.drawCircle(ScreenAdapter.toPxWidth(960), ScreenAdapter.toPxHeight(793),ScreenAdapter.toPxWidth(1260),paint);
    }
}
