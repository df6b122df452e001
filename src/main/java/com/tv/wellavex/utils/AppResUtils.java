/*
 * Static accessors for the application's strings, colors and drawables that catch any Throwable
 * and return a neutral value. Also holds small helpers for recycling bitmaps, keeping a shared
 * flag and testing whether a RecyclerView has more content below.
 */
package com.tv.wellavex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.tv.wellavex.TV_application;

/**
 * 资源管理
 */

public class AppResUtils {
    /**
     * Tri-state: null until setFlag is called, and shared by every caller in the process.
     */
    private static Boolean flag;

    public static String getStringRes(int res) {
        try {
            return TV_application.getInstance().getString(res);
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getColorRes(int colorId) {
        try {
            return TV_application.getInstance().getResources().getColor(colorId);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static Drawable getDrawableRes(int drawableId) {
        try {
            return ContextCompat.getDrawable(TV_application.getInstance(), drawableId);
        } catch (Throwable e) {
            // ColorDrawable(0) is fully transparent, so a failed lookup draws nothing instead of
            // crashing.
            return new ColorDrawable(0);
        }
    }

    /*
     * 回收bitmap资源
     * */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Null entries and already-recycled bitmaps are skipped, so passing the same bitmap
            // twice is harmless.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /*
     * 获取标志
     * */
    public static Boolean getFlag() {
        return flag;
    }

    /*
     * 设置标志
     * */
    public static void setFlag(Boolean flag) {
        AppResUtils.flag = flag;
    }
    /**
     * 判断RecyclerView能否滚动到底
     */
    public static boolean canScrollDown(RecyclerView mRecyclerView) {
        // If the visible extent plus the scroll offset is below the total range, content remains
        // below. E.g. range 1000, extent 400 and offset 500 give 900 < 1000, so true; at offset
        // 600 the result is false.
        return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() < mRecyclerView.computeVerticalScrollRange();
    }

}
