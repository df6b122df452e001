/*
 * A navigation tab label that draws a short gold rounded bar under its text, according to a
 * three-state focus mode. NORMAL draws no bar, FOCUS draws a wider one and MOVE a narrower one.
 * Each setter changes the state and invalidates the view so onDraw repaints it.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tv.wellavex.utils.layout.SizeConverter;

public class ShortVideoSubscribeNavView extends AppCompatTextView {

  private Paint paint;
  private RectF rect;
  private FOCUS_STATE focusState = FOCUS_STATE.NORMAL;

  public ShortVideoSubscribeNavView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShortVideoSubscribeNavView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    initPaint();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The height is fixed at 96 design units, whatever the parent's height spec asks for.
    setMeasuredDimension(widthMeasureSpec, SizeConverter.toHeightPx(96));
  }

  private void initPaint() {
    paint = new Paint();
    paint.setStrokeWidth(2);
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setColor(Color.parseColor("#DBAB49"));
    rect = new RectF();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (focusState != FOCUS_STATE.NORMAL) {
      if (focusState == FOCUS_STATE.FOCUS) {
        // The FOCUS bar spans x 70 to 150 and y 92 to 96 in design units: a strip 80 wide and 4
        // high at the bottom of the 96-high view.
        rect.set(SizeConverter.toWidthPx(70), SizeConverter.toHeightPx(92), SizeConverter.toWidthPx(150), SizeConverter.toHeightPx(96));
        canvas.drawRoundRect(rect, SizeConverter.toWidthPx(2), SizeConverter.toHeightPx(2), paint);
      } else if (focusState == FOCUS_STATE.MOVE) {
        // The MOVE bar spans x 92 to 128, 36 units wide, and is centred on the same x of 110 as
        // the FOCUS bar.
        rect.set(SizeConverter.toWidthPx(92), SizeConverter.toHeightPx(92), SizeConverter.toWidthPx(128), SizeConverter.toHeightPx(96));
        canvas.drawRoundRect(rect, SizeConverter.toWidthPx(2), SizeConverter.toHeightPx(2), paint);
      }
    }
  }

  public void setStateNormal() {
    focusState = FOCUS_STATE.NORMAL;
    invalidate();
  }

  public void setStateFocus() {
    focusState = FOCUS_STATE.FOCUS;
    invalidate();
  }

  public void setStateMove() {
    focusState = FOCUS_STATE.MOVE;
    invalidate();
  }

  public enum FOCUS_STATE {
    NORMAL, FOCUS, MOVE
  }
}
