/*
 * Walks a view tree once and rescales sizes written for a 1920x1080 design to the current screen,
 * using the static fields ScreenAdapter.initScreen fills, so that call must come first. For each
 * view it scales explicit width, height and margins unless the parent is a FrameLayout or
 * ViewPager, scales padding only on non-container views, and rescales text size. It then recurses
 * into every child of a RelativeLayout or LinearLayout but only into the first child of a
 * ScrollView or ViewPager. Children of other containers are not visited, and running it twice on
 * one tree scales twice.
 */
package com.tv.wellavex.utils.layout;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 遍历布局树，对视图重新布局，以适应不同的屏幕。
 * 备注：使用此类之前，请先调用
 * {@link com.tv.wellavex.utils.layout.ScreenAdapter#initScreen(android.view.WindowManager)} 方法。
 */
public class LayoutScaler {

    @Deprecated
    public static void scaleView(View v) {
        // 父容器为FrameLayout或ViewPager时，不处理布局参数.
        if ((null == v.getParent() || !(v.getParent() instanceof FrameLayout)) && !(v.getParent() instanceof ViewPager)) {
            // Since ScrollView extends FrameLayout, the child of a ScrollView also skips this
            // block. The params are cast to MarginLayoutParams, so every view reaching here must
            // carry them.
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

            // Margins
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Margins are converted before the size changes and applied at the end; horizontal
            // ones use the width ratio, vertical ones the height ratio.
            int left = SizeConverter.toWidthPx(marginLayoutParams.leftMargin);
            int top = SizeConverter.toHeightPx(marginLayoutParams.topMargin);
            int right = SizeConverter.toWidthPx(marginLayoutParams.rightMargin);
            int bottom = SizeConverter.toHeightPx(marginLayoutParams.bottomMargin);
            // Width Height
            if (ViewGroup.LayoutParams.MATCH_PARENT == layoutParams.width) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (ViewGroup.LayoutParams.WRAP_CONTENT == layoutParams.width) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Only concrete sizes are scaled, since MATCH_PARENT and WRAP_CONTENT are negative
                // flags. Width 300 on a 1280-wide screen becomes round(300*1280/1920) = 200.
                layoutParams.width = SizeConverter.toWidthPx(layoutParams.width);
            }
            if (ViewGroup.LayoutParams.MATCH_PARENT == layoutParams.height) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (ViewGroup.LayoutParams.WRAP_CONTENT == layoutParams.height) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = SizeConverter.toHeightPx(layoutParams.height);
            }
            // Margins
            marginLayoutParams.setMargins(left, top, right, bottom);
        }

        // Padding, 只缩放非ViewGroup视图的Padding值.
        if (!(v instanceof ViewGroup)) {
            // Containers keep their padding unchanged; only leaf views get it scaled.
            int pl = SizeConverter.toWidthPx(v.getPaddingLeft());
            int pt = SizeConverter.toHeightPx(v.getPaddingTop());
            int pr = SizeConverter.toWidthPx(v.getPaddingRight());
            int pb = SizeConverter.toHeightPx(v.getPaddingBottom());
            v.setPadding(pl, pt, pr, pb);
        }

        // TextView类型,  更改字体大小
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            // getTextSize returns pixels; its integer part is treated as a design size and turned
            // back into sp by ScreenAdapter.
            ScreenAdapter.setScaledTextSize(textView, (int) textView.getTextSize());
        }

        // RelativeLayout布局需要处理其子节点的动态布局
        if (v instanceof RelativeLayout) {
            for (int i = 0; i < ((RelativeLayout) v).getChildCount(); ++i) {
                scaleView(((RelativeLayout) v).getChildAt(i));
            }
        }

        // ScrollView只处理第一个子节点.
        if (v instanceof ScrollView) {
            // Only the first child is visited, and it keeps its size and margins because its
            // parent is a FrameLayout.
            if (0 < ((ScrollView) v).getChildCount()) {
                scaleView(((ScrollView) v).getChildAt(0));
            }
        }

        if (v instanceof ViewPager) {
            if (0 < ((ViewPager) v).getChildCount()) {
                scaleView(((ViewPager) v).getChildAt(0));
            }
        }

        if (v instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) v).getChildCount(); ++i) {
                scaleView(((LinearLayout) v).getChildAt(i));
            }
        }
    }

}
