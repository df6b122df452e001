package com.dalsaria.flames.ui.install;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL into views with Glide. A placeholder of -1 means none.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private ImageLoader() {
    }

    public void loadWithContext(Context context, String url, ImageView view, int placeholder) {
        load(Glide.with(context).load(url), view, placeholder);
    }

    /**
     * Tied to the activity, so the request stops when it is destroyed.
     */
    public void loadWithActivity(Activity activity, String url, ImageView view, int placeholder) {
        if (activity.isFinishing()) {
            return;
        }
        load(Glide.with(activity).load(url), view, placeholder);
    }

    private void load(RequestBuilder<?> request, ImageView view, int placeholder) {
        if (placeholder != -1) {
            request = request.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        }
        request.into(view);
    }
}
