package com.tv.wellavex.utils.layout;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RelativeParamsFactory {

    /**
     * Create a RelativeLayout.LayoutParams. The dimension especially the margins are to be scaled.
     * A width or height of -1 gives WRAP_CONTENT, -2 gives MATCH_PARENT.
     *
     * @param marginStart left margin
     * @param marginTop   top margin
     * @param width       width
     * @param height      height
     * @param isSquare    scale width and height both by the screen height
     * @return the scaled layout params
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int marginStart, int marginTop, int width, int height, boolean isSquare) {
        int startW = SizeConverter.toWidthPx(marginStart);
        int startH = SizeConverter.toHeightPx(marginTop);
        // -1 and -2 are this method's own codes and run opposite to the framework's: passing
        // MATCH_PARENT (-1) yields WRAP_CONTENT.
        int w = (-1 == width) ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ((-2 == width) ? ViewGroup.LayoutParams.MATCH_PARENT
                : (isSquare ? SizeConverter.toHeightPxAlias(width) : SizeConverter.toWidthPx(width)));
        int h = (-1 == height) ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ((-2 == height) ? ViewGroup.LayoutParams.MATCH_PARENT
                : (isSquare ? SizeConverter.toHeightPxAlias(height) : SizeConverter.toHeightPx(height)));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        // Right and bottom margins are always 0.
        layoutParams.setMargins(startW, startH, 0, 0);
        return layoutParams;
    }

}
