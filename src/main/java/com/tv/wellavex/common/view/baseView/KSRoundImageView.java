/*
 * Image view that rounds its corners. onDraw draws the image into an offscreen layer, then paints
 * a rounded-rectangle path with DST_IN, so only pixels inside the path remain when the layer is
 * restored. The path uses the size cached in onLayout and the radius from getRadius.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.xlog.XLog;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class KSRoundImageView extends KSImageView {
  private float radius;
  private int viewWidth;
  private int viewHeight;
  private Paint paint;
  private Path clipPath;

  public KSRoundImageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KSRoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = getWidth();
    viewHeight = getHeight();
  }

  /**
   * 初始化画笔参数
   */
  private void initPaint() {
    if (isHardwareAccelerated()) {
      setLayerType(LAYER_TYPE_NONE, null);
      XLog.info("LRoundImageView", "当前开启了硬件加束，现在关闭view级别的硬件加束");
    }
    clipPath = new Path();
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(0xffffffff);
    // DST_IN keeps the layer's pixels only where this paint draws, weighted by its alpha; opaque
    // white keeps them at full strength.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
  }

  @Override
  public void onDraw(Canvas canvas) {
    float radius = getRadius();
    // A view narrower than the radius, or no taller than it, draws nothing, not even the image.
    if (viewWidth < radius || viewHeight <= radius) {
      return;
    }
    int saveCount = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
    super.onDraw(canvas);
    //构造圆角矩形路径
    clipPath.moveTo(radius, 0);
    clipPath.lineTo(viewWidth - radius, 0f);
    // Each corner is a quadratic curve whose control point is the corner itself; for a 200x100
    // view with radius 10, the top edge runs from (10,0) to (190,0) and bends down to (200,10).
    clipPath.quadTo(viewWidth, 0f, viewWidth, radius);
    clipPath.lineTo(viewWidth, viewHeight - radius);
    clipPath.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
    clipPath.lineTo(radius, viewHeight);
    clipPath.quadTo(0f, viewHeight, 0f, viewHeight - radius);
    clipPath.lineTo(0f, radius);
    clipPath.quadTo(0f, 0f, radius, 0f);
    canvas.drawPath(clipPath, paint);
    canvas.restoreToCount(saveCount);
  }


  public float getRadius() {
    // A radius of 0 falls back to ten units converted by ScreenAdapter.toPxWidth.
    return radius == 0 ? ScreenAdapter.toPxWidth(10) : radius;
  }
}
