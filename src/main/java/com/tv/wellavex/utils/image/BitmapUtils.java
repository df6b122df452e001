package com.tv.wellavex.utils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tv.wellavex.TV_application;

/**
 * Bitmap helpers for blurred backgrounds.
 */
public class BitmapUtils {

    /** Side of the square box averaged per pixel, on a copy shrunk by {@link #SCALE}. */
    private static final int RADIUS = 4;
    private static final int SCALE = 8;

    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Shrinks the bitmap, box-blurs it and wraps it in a drawable that is stretched back when
     * drawn.
     */
    public static BitmapDrawable toBlurredDrawable(Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / SCALE);
        int h = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] src = new int[w * h];
        small.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = src[yy * w + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                dst[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(dst, w, h, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(TV_application.getInstance().getResources(), blurred);
    }
}
