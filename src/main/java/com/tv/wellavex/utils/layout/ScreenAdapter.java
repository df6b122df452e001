/*
 * Captures the screen size and font scale once in static fields and converts values designed for a
 * 1920x1080 screen into pixels for the current one. Horizontal values scale by screenWidth/1920,
 * vertical ones by screenHeight/1080, and text by the shorter side over 1080. The setters scale
 * raw numbers a caller passes and write them to a view, while scaleViewTree and its helpers
 * rescale what a view already holds, so running them twice scales twice. Until initScreen runs the
 * fields are 0 and the width and height conversions return only 0 or ±1. The methods at the end
 * are aliases that delegate to the converters and setters above.
 */
package com.tv.wellavex.utils.layout;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class ScreenAdapter {

    /**
     * Written by initScreen and read by every conversion; 0 until it runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Font scale from DisplayMetrics, used to turn scaled pixels back into sp.
     */
    public static float scaledDensity;

    public static void initScreen(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 17 getRealMetrics reports the full panel size, including the area under system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
        } else {
            // 在API 17以前的系统上，getMetrics()返回的高度可能已减去系统栏，
            // 这里把672和1008还原为720和1080。
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            if (displayMetrics.heightPixels == 672) {
                screenHeight = 720;
            } else if (displayMetrics.heightPixels == 1008)
                screenHeight = 1080;
        }
        // Width and font scale come from whichever metrics call ran; only the height gets the
        // 672/1008 correction.
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
    }

    public static float scaleFloat(float dimen) {
        // Scales by the shorter side against 1080: 30 on a 1280x720 screen gives 30*720/1080 = 20.
        float pxValue = dimen * Math.min(screenWidth, screenHeight);
        return pxValue / Math.min(1920, 1080);
    }

    public static void setScaledTextSize(View view, float dimen) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // With dimen 40, a 1280x720 screen and scaledDensity 1.0 this gives 40/1080*720/1.0 ≈
            // 26.7, which setTextSize(float) reads as sp.
            float sizePx = dimen / Math.min(1920, 1080) * Math.min(screenWidth, screenHeight) / scaledDensity;
            tv.setTextSize(sizePx);
        }
    }

    public static void setScaledPadding(View view, int start, int top, int end, int bottom) {
        // Start and end use the width ratio, top and bottom the height ratio.
        start = toPxWidth(start);
        top = toPxHeight(top);
        end = toPxWidth(end);
        bottom = toPxHeight(bottom);
        view.setPadding(start, top, end, bottom);
        // On API 17 and up the same values are also applied as start and end, so in a
        // right-to-left layout start maps to the right edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setPaddingRelative(start, top, end, bottom);
        } else {
            view.setPadding(start, top, end, bottom);
        }
    }

    /**
     * Width and height of MATCH_PARENT or WRAP_CONTENT pass through unscaled; margins are always
     * scaled. Existing params must be MarginLayoutParams; when there are none, plain
     * MarginLayoutParams are attached.
     */
    public static void setScaledLayout(View view, int width, int height, int lm, int tm, int rm, int bm) {
        // A width of 480 on a 1280-wide screen becomes round(480*1280/1920) = 320; the two layout
        // flags are checked first so they are not scaled.
        width = (ViewGroup.LayoutParams.WRAP_CONTENT == width || ViewGroup.LayoutParams.MATCH_PARENT == width) ? width : toPxWidth(width);
        height = (ViewGroup.LayoutParams.WRAP_CONTENT == height || ViewGroup.LayoutParams.MATCH_PARENT == height) ? height : toPxHeight(height);
        lm = toPxWidth(lm);
        tm = toPxHeight(tm);
        rm = toPxWidth(rm);
        bm = toPxHeight(bm);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            // Existing params are changed in place; new params are attached only in the else
            // branch.
            lp.width = width;
            lp.height = height;
            lp.setMargins(lm, tm, rm, bm);
        } else {
            lp = new ViewGroup.MarginLayoutParams(width, height);
            lp.setMargins(lm, tm, rm, bm);
            view.setLayoutParams(lp);
        }
    }

    public static void setScaledMargins(View view, int width, int height, int lm, int tm) {
        // Right and bottom margins are set to 0 rather than kept.
        setScaledLayout(view, width, height, lm, tm, 0, 0);
    }

    public static void setScaledSize(View view, int width, int height) {
        // Also zeroes all four margins, overwriting any the view already has.
        setScaledMargins(view, width, height, 0, 0);
    }

    public static int toPxWidth(int widthDp) {
        // The 1.0f factor makes the product float, so it neither truncates nor overflows int
        // before rounding.
        int px = Math.round(1.0f * widthDp * screenWidth / 1920);
        // a non-zero value never scales down to 0
        if (px == 0 && widthDp != 0) {
            // 1 on a 720-wide screen gives round(0.375) = 0 and becomes 1; -1 becomes -1.
            px = (0 > widthDp) ? -1 : 1;
        }
        return px;
    }

    public static int toPxHeight(int heightDp) {
        // 10 on a 720-high screen gives round(6.67) = 7, with the same non-zero clamp as
        // toPxWidth.
        int px = Math.round(1.0f * heightDp * screenHeight / 1080);
        if (px == 0 && heightDp != 0) {
            px = (0 > heightDp) ? -1 : 1;
        }
        return px;
    }

    /**
     * Scales every view whatever its parent, containers' padding included, and recurses into all
     * children of any ViewGroup; views without params still get padding and text scaled.
     */
    public static void scaleViewTree(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            scaleSize(lp);
            scaleMargins(lp);
        }
        scalePadding(v);
        scaleTextView(v);

        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scaleViewTree(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public static void scaleViewSize(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            // Goes through setScaledLayout, which sets all four margins to 0 and needs
            // MarginLayoutParams.
            ScreenAdapter.setScaledSize(v, lp.width, lp.height);
        }
    }

    /**
     * Scales only the padding and the text attributes of the view.
     */
    public static void scaleViewPadding(View v) {
        scalePadding(v);
        scaleTextView(v);
    }

    public static void scaleTextView(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            setScaledTextSize(tv, (int) tv.getTextSize());
            // Drawable padding scales by width and only when positive.
            int drawablePadding = tv.getCompoundDrawablePadding();
            if (drawablePadding > 0) {
                tv.setCompoundDrawablePadding(toPxWidth(drawablePadding));
            }
            // getMaxHeight and getMaxWidth exist only from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int maxHeight = tv.getMaxHeight();
                // Non-positive values and Integer.MAX_VALUE are skipped, so only an explicit
                // finite limit is scaled.
                if (maxHeight > 0 && maxHeight != Integer.MAX_VALUE) {
                    tv.setMaxHeight(toPxHeight(tv.getMaxHeight()));
                }

                int maxWidth = tv.getMaxWidth();
                if (maxWidth > 0 && maxWidth != Integer.MAX_VALUE) {
                    tv.setMaxWidth(toPxWidth(maxWidth));
                }
            }
        }
    }

    private static void scalePadding(View v) {
        // On API 17 and up start and end are read and written, so padding defined as relative
        // stays relative.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            v.setPaddingRelative(
                    toPxWidth(v.getPaddingStart()),
                    toPxHeight(v.getPaddingTop()),
                    toPxWidth(v.getPaddingEnd()),
                    toPxHeight(v.getPaddingBottom())
            );
        } else {
            v.setPadding(
                    toPxWidth(v.getPaddingLeft()),
                    toPxHeight(v.getPaddingTop()),
                    toPxWidth(v.getPaddingRight()),
                    toPxHeight(v.getPaddingBottom())
            );
        }
    }

    public static void scaleLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp != null) {
            scaleSize(lp);
            scaleMargins(lp);
        }
    }

    private static void scaleSize(ViewGroup.LayoutParams lp) {
        // Only positive sizes are scaled; 0 and the negative layout flags stay as they are.
        if (lp.width > 0) {
            lp.width = toPxWidth(lp.width);
        }
        if (lp.height > 0) {
            lp.height = toPxHeight(lp.height);
        }
    }

    private static void scaleMargins(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((ViewGroup.MarginLayoutParams) lp).setMarginStart(toPxWidth(((ViewGroup.MarginLayoutParams) lp).getMarginStart()));
                ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(toPxWidth(((ViewGroup.MarginLayoutParams) lp).getMarginEnd()));
            }
            ((ViewGroup.MarginLayoutParams) lp).setMargins(
                    toPxWidth(((ViewGroup.MarginLayoutParams) lp).leftMargin),
                    toPxHeight(((ViewGroup.MarginLayoutParams) lp).topMargin),
                    toPxWidth(((ViewGroup.MarginLayoutParams) lp).rightMargin),
                    toPxHeight(((ViewGroup.MarginLayoutParams) lp).bottomMargin)
            );
        }
    }

    /**
     * Accepts any params: missing ones become WRAP_CONTENT MarginLayoutParams, other kinds are
     * copied into new MarginLayoutParams with their width and height, and the result is always set
     * back on the view.
     */
    public static void applyScaledMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = new ViewGroup.MarginLayoutParams(lp);
        }

        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
        m.setMargins(
                toPxWidth(left),
                toPxHeight(top),
                toPxWidth(right),
                toPxHeight(bottom)
        );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Start and end take the scaled left and right as well, so both forms of the margin
            // agree.
            m.setMarginStart(toPxWidth(left));
            m.setMarginEnd(toPxWidth(right));
        }
        view.setLayoutParams(m);
    }


    /**
     * Alias of toPxWidth, like height and scaleHeight for toPxHeight.
     */
    public static int width(int widthDp) {
        return toPxWidth(widthDp);
    }

    public static int height(int heightDp) {
        return toPxHeight(heightDp);
    }

    public static int scaleHeight(int heightDp) {
        return toPxHeight(heightDp);
    }

    public static void scaleTextSize(TextView textView) {
        scaleTextView(textView);
    }

    public static void setTextSize(TextView textView, int size) {
        setScaledTextSize(textView, size);
    }

    /**
     * setLayout and setZoomMargins do the same thing.
     */
    public static void setLayout(View view, int width, int height, int lm, int tm) {
        setScaledMargins(view, width, height, lm, tm);
    }

    public static void setZoomMargins(View view, int width, int height, int lm, int tm) {
        setScaledMargins(view, width, height, lm, tm);
    }

    public static void setZoomLayout(View view, int width, int height, int lm, int tm, int rm, int bm) {
        setScaledLayout(view, width, height, lm, tm, rm, bm);
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        applyScaledMargins(view, left, top, right, bottom);
    }
}
