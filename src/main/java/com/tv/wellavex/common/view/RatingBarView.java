/*
 * A horizontal row of star ImageViews that shows a score with full, half and empty star drawables.
 * The constructor reads the size, count, margin and the three drawables from styled attributes and
 * builds starCount stars, all empty. setRating then repaints every star from a score.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.ScreenScaler;
import com.dalsaria.gonzalez.layout.GonLinearLayout;
import com.tv.wellavex.R;

public class RatingBarView extends GonLinearLayout {

    private Drawable fullDrawable;

    private Drawable halfDrawable;

    private Drawable emptyDrawable;

    private int starSize;

    private int starCount;

    private int starMargin = 0;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);

        // Values are read by index from this styleable array, with defaults of 20 for the size, 5
        // for the count and 0 for the margin.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.aq);

        starSize = ta.getInteger(5, 20);
        starCount = ta.getInteger(0, 5);
        starMargin = ta.getInteger(4, starMargin);

        emptyDrawable = ta.getDrawable(1);
        fullDrawable = ta.getDrawable(2);
        halfDrawable = ta.getDrawable(3);

        ta.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView starView = createStarView(context);
            addView(starView);
        }
    }

    private ImageView createStarView(Context context) {
        ImageView starView = new ImageView(context);
        // The star size is in design units and is scaled separately for width and height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenScaler.getInstance().scaleWidth(starSize), ScreenScaler.getInstance().scaleHeight(starSize));
        starView.setLayoutParams(lp);
        starView.setPadding(0, 0, ScreenScaler.getInstance().scaleWidth(3), 0);
        starView.setImageDrawable(emptyDrawable);
        starView.setMaxWidth(ScreenScaler.getInstance().scaleWidth(10));
        starView.setMaxHeight(ScreenScaler.getInstance().scaleHeight(10));

        lp.leftMargin = lp.rightMargin = ScreenScaler.getInstance().scaleWidth(starMargin);

        // getChildCount is the number of stars already added, so the first star gets no left
        // margin and the star built when starCount - 1 already exist gets no right margin.
        if (getChildCount() == 0) {
            lp.leftMargin = 0;
        } else if (getChildCount() == starCount - 1) {
            lp.rightMargin = 0;
        }

        return starView;
    }

    /**
     * 设置评分（0-5分）
     */
    public void setRating(float score) {
        int result = (int) score;
        // True when the fraction is 0.5 or more. Example: 3.5 gives result 4 with a half star in
        // the fourth slot, while 3.4 stays at 3 full stars.
        boolean isHalfStar = score + 0.5f >= result + 1;
        if (isHalfStar) {
            result += 1;
        }
        // The number of lit stars never exceeds 5 or starCount.
        if (result > Math.min(5, starCount)) {
            result = Math.min(5, starCount);
        }
        for (int i = 0; i < result; i++) {
            if (i == result - 1 && isHalfStar && score != 5) {
                ((ImageView) getChildAt(i)).setImageDrawable(halfDrawable);
                break;
            } else {
                ((ImageView) getChildAt(i)).setImageDrawable(fullDrawable);
            }
        }
        // Every star from index result to the end is cleared, so setting a lower score after a
        // higher one leaves no stale lit stars.
        for (int i = starCount - 1; i >= result; i--) {
            ((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
        }
    }

    public void setRatingScore(float score) {
        setRating(score);
    }
}
