/*
 * Exposes placeholder loading through one shared instance created when the class loads; the call
 * passes straight to the static ImageLoader method.
 */
package com.tv.wellavex.utils.image;

import android.widget.ImageView;

/**
 * Singleton form of {@link ImageLoader#loadWithPlaceholder}.
 */
public class ImageLoadManager {

    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
        ImageLoader.loadWithPlaceholder(url, imageView, placeholder);
    }
}
