package com.tv.wellavex.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.utils.DrawableUtils;

/**
 * Sets view backgrounds and image drawables, from drawables or resource ids.
 */
public class ImageBackgroundUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    /** A resId of -1 (the series items' focus frames on focus loss) clears the picture. */
    public static void setImageRes(ImageView imageView, int resId) {
        if (resId == -1) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setImageResource(resId);
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * The focus frame a view shows by default.
     */
    public static void setDefaultBackground(ImageView imageView) {
        imageView.setBackground(DrawableUtils.createDefaultDoubleStroke(imageView.getContext()));
    }

    public static void setEmptyBackground(ImageView imageView) {
        imageView.setBackground(null);
    }

    /**
     * Decodes a bitmap resource at the density of the given resources (scaled by the system).
     */
    public static Drawable decodeScaledDrawable(Resources resources, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap == null) {
            return resources.getDrawable(resId);
        }
        return new BitmapDrawable(resources, bitmap);
    }
}
