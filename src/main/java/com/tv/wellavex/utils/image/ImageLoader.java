/*
 * Wraps Glide for the app's image loading. Most methods either forward to loadWithPlaceholder or
 * start a bare Glide request bound to the target view. Background loads go through a custom view
 * target that writes the drawable into the view's background. Bitmap loads run against the
 * application context, and the splash load hands back its target so the activity can clear it.
 */
package com.tv.wellavex.utils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.splash.SplashActivity;

/**
 * Static image loading over Glide. An empty url shows the placeholder (if any) and loads nothing.
 */
public class ImageLoader {

    /**
     * Gets the splash load's outcome, either the drawable or a failure.
     */
    public interface LoadCallback {
        void onResourceReady(@NonNull Drawable drawable);

        void onLoadFailed();
    }

    /**
     * Receives the decoded bitmap of {@link #loadBitmap(String, BitmapCallback)}.
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * This overload and the placeholder overload of loadDefault behave the same as
     * loadWithPlaceholder.
     */
    public static void load(String url, ImageView imageView, int placeholder) {
        loadWithPlaceholder(url, imageView, placeholder);
    }

    public static void loadDefault(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadDefault(String url, ImageView imageView, int placeholder) {
        loadWithPlaceholder(url, imageView, placeholder);
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads the image as the background of a plain view; the placeholder shows until it arrives.
     */
    public static void loadImage(String url, View view, int placeholder) {
        // A placeholder of 0 leaves the current background untouched rather than setting resource
        // 0.
        if (placeholder != 0) {
            view.setBackgroundResource(placeholder);
        }
        loadIntoBackground(url, view);
    }

    public static void loadIntoView(String url, LinearLayout layout) {
        loadIntoBackground(url, layout);
    }

    private static void loadIntoBackground(String url, View view) {
        // An empty or null url returns before Glide runs, so a background set beforehand, such as
        // the placeholder, stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A plain view has no image drawable, so a custom target is needed to place the result
        // into the background.
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            // A failed load keeps whatever background is already set.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            // Clearing the request leaves the last background in place instead of restoring a
            // placeholder.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
        // The same resource id is shown while loading and as the error image if the load fails.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Like {@link #loadWithPlaceholder}, but the resource is also shown when the url is empty.
     */
    public static void loadWithResource(String url, ImageView imageView, int resource) {
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels any load still running for this view, so it cannot later overwrite
            // the resource set next.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(resource);
            return;
        }
        loadWithPlaceholder(url, imageView, resource);
    }

    public static void loadCenterCrop(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadFitXY(String url, ImageView imageView, int placeholder) {
        // Set before loading, so the placeholder is stretched over the view the same way as the
        // result.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        loadWithPlaceholder(url, imageView, placeholder);
    }

    public static void loadWithScaleType(String url, ImageView imageView, ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadBitmap(String url, BitmapCallback callback) {
        // Bound to the application context, so the load is not cancelled when a screen closes;
        // failures never reach the callback.
        Glide.with(TV_application.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmap(resource);
            }
        });
    }

    /**
     * Loads for the splash screen; the returned target lets the activity cancel the load
     * (RequestManager.clear).
     */
    public static SimpleTarget<Drawable> loadWithCallback(SplashActivity activity, String url, ImageView imageView, LoadCallback callback) {
        // Bound to the activity's lifecycle; success and failure both go to the callback, which
        // decides what to show.
        return Glide.with(activity).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed();
            }
        });
    }
}
