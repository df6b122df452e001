/*
 * Keeps two ImageLoader entry points under this class; each method forwards its arguments
 * unchanged.
 */
package com.tv.wellavex.utils.image;

import android.widget.ImageView;

/**
 * Older name of the {@link ImageLoader} helpers.
 */
public class ImageUtil {

    public static void loadBitmap(String url, ImageLoader.BitmapCallback callback) {
        ImageLoader.loadBitmap(url, callback);
    }

    public static void loadDefault(String url, ImageView imageView) {
        ImageLoader.loadDefault(url, imageView);
    }
}
