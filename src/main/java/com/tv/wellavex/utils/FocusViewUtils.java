/*
 * Moves and resizes a highlight view so it frames another view on screen. Positions come from
 * subtracting the parent's window coordinates from the target's, then go into margins on the
 * highlight view, whose parent must be a RelativeLayout. The two align methods return early on
 * null views, and if the target still has zero width and height they post a single retry 20 ms
 * later. The padded layout frames the target with 24 px on each side, the compact layout widens it
 * asymmetrically, and applyPositionOnly only moves the frame. findFocusableChild separately walks
 * a view tree to pick the first or last focusable view.
 */
package com.tv.wellavex.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class FocusViewUtils {

    /**
     * Sizes focusView to targetView plus a padding on each side and positions
     * it over targetView inside focusView's parent.
     *
     * @param focusView  view which will be used to create focus effect
     * @param targetView view which has/gains focus
     */
    public static void alignToView(final View focusView, final View targetView) {
        if (focusView == null || targetView == null) {
            return;
        }

        // size/location of targetView not determined yet: retry after a short delay
        if (targetView.getWidth() == 0 && targetView.getHeight() == 0) {
            int delay = 20;
            targetView.postDelayed(() -> delayedApplyLayout(focusView, targetView), delay);
        } else {
            applyPaddedLayout(focusView, targetView);
        }
    }

    private static void delayedApplyLayout(View focusView, View targetView) {
        applyPaddedLayout(focusView, targetView);
    }

    private static void applyPaddedLayout(View focusView, View targetView) {
        int padding = 24; // 焦点描边间距

        int[] location = new int[2];
        targetView.getLocationInWindow(location); // 目标 View 的位置

        int[] parentLocation = new int[2];
        // The cast throws ClassCastException when the focus view's parent is not a RelativeLayout.
        RelativeLayout parent = (RelativeLayout) focusView.getParent();
        parent.getLocationInWindow(parentLocation); // 父容器的位置

        ViewGroup.LayoutParams lp = focusView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            // The MarginLayoutParams(LayoutParams) constructor copies only width and height,
            // giving the margins set below somewhere to live.
            lp = new ViewGroup.MarginLayoutParams(lp);
        }

        // Example: a 200×100 target gives a 248×148 frame.
        int safeWidth = targetView.getWidth() + 2 * padding;
        int safeHeight = targetView.getHeight() + 2 * padding;

        lp.width = safeWidth;
        lp.height = safeHeight;

        // Example: target at window (300,200) and parent at (100,50) give margins (176,126), which
        // places the frame 24 px up and left of the target.
        int leftPos = location[0] - parentLocation[0] - padding;
        int topPos = location[1] - parentLocation[1] - padding;

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
        margin.setMargins(leftPos, topPos, 0, 0);

        // From API 17 a start margin, once set, takes precedence over the left margin during
        // resolution, so it is given the same value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            margin.setMarginStart(leftPos);
        }

        focusView.setLayoutParams(lp);
    }

    /**
     * Unlike the align methods, this has no null check and no wait for layout; it keeps the
     * current size and uses the same 24 px offset, so it fits a frame sized earlier by
     * alignToView.
     */
    public static void applyPositionOnly(View focusView, View targetView) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);

        int[] parentLocation = new int[2];
        RelativeLayout parent = (RelativeLayout) focusView.getParent();
        parent.getLocationInWindow(parentLocation);

        ViewGroup.LayoutParams lp = focusView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = new ViewGroup.MarginLayoutParams(lp);
        }

        int leftPos = location[0] - parentLocation[0] - 24;
        int topPos = location[1] - parentLocation[1] - 24;


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
        params.setMargins(leftPos, topPos, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.setMarginStart(leftPos);
        }

        focusView.setLayoutParams(lp);
    }

    public static void alignToViewCompact(final View focusView, final View targetView) {
        if (focusView == null || targetView == null) {
            return;
        }

        // Same single 20 ms retry as alignToView when the target has not been measured.
        if (targetView.getWidth() == 0 && targetView.getHeight() == 0) {
            int delay = 20;
            targetView.postDelayed(() -> delayedApplyCompactLayout(focusView, targetView), delay);
        } else {
            applyCompactLayout(focusView, targetView);
        }
    }

    private static void delayedApplyCompactLayout(View focusView, View targetView) {
        applyCompactLayout(focusView, targetView);
    }

    private static void applyCompactLayout(View focusView, View targetView) {
        final int padding = 16;

        int[] location = new int[2];
        targetView.getLocationInWindow(location);

        int[] parentLocation = new int[2];
        RelativeLayout parent = (RelativeLayout) focusView.getParent();
        parent.getLocationInWindow(parentLocation);

        ViewGroup.LayoutParams lp = focusView.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            lp = new ViewGroup.MarginLayoutParams(lp);
        }

        // The frame grows by 33 px in width but shifts left by only 16, so it extends 17 px past
        // the right edge; height grows by 4 and the top is not shifted, so the extra height lies
        // below. Example: a 200×60 target at (300,200) in a parent at (100,50) gives a 233×64
        // frame with margins (184,150).
        lp.width = targetView.getWidth() + 33;
        lp.height = targetView.getHeight() + 4;

        int leftPos = location[0] - parentLocation[0] - padding;
        int topPos = location[1] - parentLocation[1];

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
        margin.setMargins(leftPos, topPos, 0, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            margin.setMarginStart(leftPos);
        }

        focusView.setLayoutParams(lp);
    }

    /**
     * Search recursively for a focusable view in a subtree of views, according
     * to the direction. A view that is focusable or is not a ViewGroup is
     * returned as is.
     *
     * @param parent    view that holds the subviews to search in
     * @param direction 0 for forward search, 1 for backwards search
     * @return view (or subview) found, or null if none
     */
    public static View findFocusableChild(View parent, int direction) {
        View focusView = null;

        // A view that is not a ViewGroup is returned even when it is not focusable, so callers can
        // receive a non-focusable view.
        if (parent.isFocusable() || !(parent instanceof ViewGroup)) {
            focusView = parent;
        } else if (((ViewGroup) parent).hasFocusable()) {
            ViewGroup viewGroup = (ViewGroup) parent;
            final int childCount = viewGroup.getChildCount();
            switch (direction) {
                case 0:
                    // for forward search
                    for (int i = 0; i < childCount; ++i) {
                        View child = viewGroup.getChildAt(i);
                        if (child.isFocusable()) {
                            focusView = child;
                            break;
                        } else if (child.hasFocusable()) {
                            focusView = findFocusableChild(child, direction);
                            break;
                        }
                    }
                    break;
                case 1:
                    // backwards search (starting from end of list)
                    for (int i = childCount - 1; i >= 0; --i) {
                        View child = viewGroup.getChildAt(i);
                        if (child.isFocusable()) {
                            focusView = child;
                            break;
                        } else if (child.hasFocusable()) {
                            focusView = findFocusableChild(child, direction);
                            break;
                        }
                    }
                    break;
                // A non-focusable ViewGroup with a direction other than 0 or 1 yields null.
                default:
                    break;
            }
        }
        return focusView;
    }
}
