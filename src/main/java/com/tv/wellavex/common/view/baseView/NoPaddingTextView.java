/*
 * Text view sized and drawn to the glyphs' own ink bounds. getTextAndMeasure fills textBounds from
 * a private Paint at the current text size. onMeasure replaces the measured size with those
 * bounds, and onDraw remeasures and draws so the bounds' top-left sits at 0,0.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class NoPaddingTextView extends KSTextView {
  private final Paint paint = new Paint();
  private final Rect textBounds = new Rect();

  public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    String text = getTextAndMeasure();

    // Shifting by -left puts the leftmost ink at x 0.
    int textStartX = -textBounds.left;
    int textStartY = textBounds.bottom;

    // Translate so 0/0 is the upper left point of the text bounds
    textBounds.offset(-textBounds.left, -textBounds.top);

    paint.setAntiAlias(true);
    paint.setColor(getCurrentTextColor());
    // The baseline lands at minus the original top; with top -30, the text is drawn at y 30.
    canvas.drawText(text, textStartX, textBounds.bottom - textStartY, paint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    getTextAndMeasure();

    // Height counts only the ink above the baseline plus 2; a top of -30 gives 32.
    setMeasuredDimension(textBounds.width()+1, -textBounds.top + 2);
  }

  private String getTextAndMeasure() {
    String text = getText().toString();
    int length = text.length();
    paint.setTextSize(getTextSize());
    paint.getTextBounds(text, 0, length, textBounds);
    if (length == 0) {
      // Empty text gets zero width, so the view measures 1 wide.
      textBounds.right = textBounds.left;
    }
    return text;
  }
}
