/*
 * Offers the ImageLoader calls through one shared instance; every method forwards to a static
 * ImageLoader method, and the load, display and displayImage overloads share the same two
 * behaviours.
 */
package com.tv.wellavex.utils.image;

import android.widget.ImageView;

/**
 * Instance-style entry to the same Glide loading as {@link ImageLoader}; a resource id of 0 means
 * no placeholder.
 */
public class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView imageView) {
        ImageLoader.load(url, imageView);
    }

    public void load(String url, ImageView imageView, int placeholder) {
        ImageLoader.loadWithPlaceholder(url, imageView, placeholder);
    }

    public void loadImage(String url, ImageView imageView, int placeholder) {
        // Unlike the other placeholder overloads, an empty url here also shows the placeholder
        // image, through loadWithResource.
        ImageLoader.loadWithResource(url, imageView, placeholder);
    }

    public void display(String url, ImageView imageView, int placeholder) {
        ImageLoader.loadWithPlaceholder(url, imageView, placeholder);
    }

    public void displayImage(String url, ImageView imageView) {
        // Same call as load(url, imageView).
        ImageLoader.load(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, int placeholder) {
        ImageLoader.loadWithPlaceholder(url, imageView, placeholder);
    }
}
