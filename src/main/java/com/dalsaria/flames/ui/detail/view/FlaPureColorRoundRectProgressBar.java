/*
 * Draws a flat-colored rounded-rectangle progress bar with an optional centered label, all in
 * onDraw from fields set through the setters. Each layer reuses one Paint and one RectF inset by
 * one pixel. First comes a background in the track or secondary color, then a progress layer
 * clipped to progress/max of the width, then the text. A value of -1 marks cornerRadius,
 * secondaryColor and alpha as unset. Progress and max are not clamped, so any progress at or above
 * max takes the full-fill branch.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.flames.ui.install.ScreenAdapter;
import com.dalsaria.gonzalez.view.GonView;

public class FlaPureColorRoundRectProgressBar extends GonView {
    /**
     * Starts at -1 with max 0, so before setProgress the background is drawn (because -1 < 0) and
     * the progress layer is skipped (because max is 0).
     */
    private float progress = -1;                //进度
    private float max = 0;
    private int trackColor;
    private int progressColor;
    private Paint paint;
    private RectF rect;


    private int textColor = 0;
    /**
     * -1 means a pill shape whose radius is half the view height; other values go through
     * ScreenAdapter for the background only.
     */
    private int cornerRadius = -1;
    private int textSize = 17;
    private String text = "";
    private int secondaryColor = -1;

    /**
     * Opacity from 0 to 1 applied only to the secondary background; -1 leaves the paint's alpha as
     * it is.
     */
    private float alpha = -1;

    public FlaPureColorRoundRectProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupDefaults();
        initPaint();
    }

    private void setupDefaults() {
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        rect = new RectF();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is drawn only while unfinished: secondary color when progress is 0 or
        // below and a secondary color is set, otherwise the track color.
        if (progress < max) {
            //DEV: 画底色
            if (secondaryColor != -1 && progress <= 0) {
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                paint.setColor(secondaryColor);
                // Scales 0–1 to 0–255, and the alpha is reset to 255 after drawing because the
                // same Paint draws the later layers.
                if(alpha!=-1)
                    paint.setAlpha((int)(alpha * 255));
                // With the default radius of half the height, the ends are semicircles; for
                // example, height 60 gives radius 30.
                if(cornerRadius == -1)
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                else
                    canvas.drawRoundRect(rect, ScreenAdapter.scaleWidth(cornerRadius),ScreenAdapter.scaleHeight(cornerRadius), paint);
                if(alpha!=-1)
                    paint.setAlpha(255);
            } else {
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                paint.setColor(trackColor);
                if(cornerRadius == -1)
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                else
                    canvas.drawRoundRect(rect, ScreenAdapter.scaleWidth(cornerRadius),ScreenAdapter.scaleHeight(cornerRadius), paint);
            }
        }
        if (max != 0) {
            if (progress < max) {
                // save/restore keeps the clip below from affecting the text drawn afterwards.
                canvas.save();
                paint.setColor(progressColor);

                // The whole rounded rect is drawn but clipped to width*progress/max, so the left
                // end keeps its rounded shape; for example, width 300, progress 40 and max 100
                // show the leftmost 120 px.
                rect.left = 1;
                rect.top = 1;
                rect.right = getWidth() - 1;
                rect.bottom = getHeight() - 1;
                //DEV:裁剪进度条
                canvas.clipRect(0, 0, getWidth() * progress / max, getHeight(), Region.Op.INTERSECT);
                //DEV:画进度条
                if(cornerRadius == -1)
                    canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                else
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                canvas.restore();
            } else {
                // At or beyond max the whole bar is filled, in progressColor when no secondary
                // color is set, otherwise in secondaryColor.
                if(secondaryColor == -1) {
                    //DEV:画前景色
                    paint.setColor(progressColor);
                    rect.left = 1;
                    rect.top = 1;
                    rect.right = getWidth() - 1;
                    rect.bottom = getHeight() - 1;
                    if(cornerRadius == -1)
                        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                    else
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                }else{
                    //DEV:画前景色
                    paint.setColor(secondaryColor);
                    rect.left = 1;
                    rect.top = 1;
                    rect.right = getWidth() - 1;
                    rect.bottom = getHeight() - 1;
                    if(cornerRadius == -1)
                        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
                    else
                        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                }

            }
        }
        if (!TextUtils.isEmpty(text)) {
            // The size is set on the shared paint before measureText, so the measured width
            // matches the drawn text.
            paint.setTextSize(ScreenAdapter.scaleFloat(textSize));
            paint.setColor(textColor);
            int textWidth = measureText(text);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This baseline puts the text's vertical center at mid-height: height 60, top -40 and
            // bottom 10 give y = (60 - 10 + 40) / 2 = 45, so the text box spans 5 to 55.
            int y = (getHeight() - fm.bottom - fm.top) / 2;
            canvas.drawText(text, (getWidth() - textWidth) / 2, y, paint);
        }
    }

    /**
     * Stores both values unchecked and redraws; a max of 0 turns off the progress layer entirely.
     */
    public void setProgress(float progress, float max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Depends on the paint's current text size, so onDraw sets that size first.
     */
    private int measureText(String text) {
        return (int) (paint.measureText(text));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
