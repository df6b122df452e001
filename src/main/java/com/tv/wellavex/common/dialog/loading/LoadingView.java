/*
 * A full-size overlay that inflates an image and a text label and gives the image a loading
 * animation-list drawable. showIn adds the overlay to a container and starts the frame animation.
 * hideFrom stops the animation and removes the overlay. The other setters change the image layout
 * and the text's content, size and colour, passing sizes through ScreenAdapter.
 */
package com.tv.wellavex.common.dialog.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class LoadingView extends RelativeLayout {

    private ImageView imageView;
    private TextView textView;
    private AnimationDrawable frameAnimation;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_loading, this);
        imageView = findViewById(R.id.view_loading_iv);
        imageView.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.loading_animlist));
        ScreenAdapter.setScaledMargins(imageView, 200, 200, 0, 440);
        textView = findViewById(R.id.view_loading_tv);

        Drawable drawable = imageView.getDrawable();
        // frameAnimation is set only when the drawable is an AnimationDrawable; otherwise it stays
        // null, and showIn and hideFrom both do nothing.
        if (drawable instanceof AnimationDrawable) {
            frameAnimation = (AnimationDrawable) drawable;
        }
    }

    public void showIn(ViewGroup container) {
        // The parent check means a view already attached anywhere is not added again; Android
        // rejects adding a view that already has a parent.
        if (container != null && frameAnimation != null && getParent() == null) {
            container.addView(this);
            ScreenAdapter.setScaledSize(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frameAnimation.start();
        }
    }

    public void hideFrom(ViewGroup container) {
        if (container != null && frameAnimation != null) {
            frameAnimation.stop();
            container.removeView(this);
        }
    }

    public boolean isAttached() {
        return getParent() != null;
    }

    /**
     * Values are design units scaled by ScreenAdapter, and they replace the 200 by 200 size and
     * 440 top margin set in initViews.
     */
    public void setImageLayout(int imageWidth, int imageHeight, int topMargin) {
        ScreenAdapter.setScaledMargins(imageView, imageWidth, imageHeight, 0, topMargin);
    }

    public void setTextLayout(int topMargin) {
        ScreenAdapter.setScaledMargins(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, topMargin);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(float textSize) {
        ScreenAdapter.setScaledTextSize(textView, textSize);
    }

    public void setTextColorRes(@ColorRes int colorId) {
        textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

}
