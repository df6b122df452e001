/*
 * Gives dialogs a shell whose base layout holds an optional shadow and an optional blurred
 * backdrop, with caller content inflated into a root container through addLayout. onCreate hides
 * whichever of the two is off, so the flags must be set before the dialog is first created. When
 * blur is on, startBlur runs an AsyncTask that captures the activity window on the UI thread,
 * blurs a copy in the background, sets it as the blur view's background and fades it in. Detaching
 * the window cancels a running task and drops the shared fade animation.
 */
package com.tv.wellavex.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.BitmapUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

import java.lang.ref.WeakReference;

public class BaseDialog extends Dialog {

    private boolean shadowEnabled = true;
    private boolean blurEnabled  = false;



    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    /**
     * Returns this for chaining; it only has an effect when called before onCreate, where the
     * shadow is hidden.
     */
    public BaseDialog setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        return this;
    }

    public BaseDialog setBlurEnabled(boolean blurEnabled) {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_layout);
        View shadow = findViewById(R.id.dialog_base_layout_shadow);
        // Kept in a field because startBlur hands this view to the task later.
        blurView = findViewById(R.id.dialog_base_layout_blur);

        if (!blurEnabled){
            blurView.setVisibility(View.GONE);
        }

        if (!shadowEnabled){
            shadow.setVisibility(View.GONE);
        }

    }

    /**
     * Must run after onCreate, since the root container exists only once setContentView has run.
     * Inflating with a null parent ignores the layout's own root params, and MATCH_PARENT in both
     * directions is applied instead.
     */
    public void addLayout(int layoutId) {
        ViewGroup rootLayout = findViewById(R.id.dialog_base_root_layout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(layoutId, null);
        rootLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
    /**
     * Static and built lazily, so all dialogs share one 200 ms fade from 0.2 to full opacity; it
     * is cleared on detach and rebuilt on next use.
     */
    private static Animation fadeInAnimation;
    private static Animation getFadeInAnimation(){
        if (fadeInAnimation == null){
            fadeInAnimation = new AlphaAnimation(0.2f, 1.0f);
            fadeInAnimation.setDuration(200);
        }
        return fadeInAnimation;
    }


    private View blurView;

    public void startBlur(Activity activity) {
        if (blurEnabled) {
            // The task is kept in a field so onDetachedFromWindow can cancel it.
            if (blurTask == null){
                blurTask = new BlurBackgroundTask(activity, blurView);
            }
            blurTask.execute();
        }
    }

    private BlurBackgroundTask blurTask;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurTask != null){
            blurTask.cancel(true);
        }
        fadeInAnimation = null;
    }

    /**
     * 截取当前界面，生成模糊背景并显示
     */
    private static class BlurBackgroundTask extends  AsyncTask<Void,Void,Drawable>{

        /**
         * Weak references let the activity and the blur view be released while the task is still
         * pending.
         */
        private WeakReference<Activity> activityRef;
        private WeakReference<View> viewRef;
        private View rootView;
        private Bitmap drawingCache;
        private Bitmap blurredBitmap;

        BlurBackgroundTask(Activity activity,View view){
            this.activityRef = new WeakReference<Activity>(activity);
            this.viewRef = new WeakReference<View>(view);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    // onPreExecute runs on the UI thread, so the window capture happens there and
                    // the background thread only works on a copy.
                    rootView = activity.getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                    drawingCache = rootView.getDrawingCache(true);
                } catch (Exception e) {
                    // If capturing throws, a bitmap decoded from the translucent color resource is
                    // used as the source instead.
                    drawingCache = BitmapFactory.decodeResource(activity.getResources(), R.color.translucent_black_10);
                }
            } else {
                drawingCache = BitmapFactory.decodeResource(TV_application.getInstance().getResources(),
                        R.color.translucent_black_10);
            }
        }

        @Override
        protected Drawable doInBackground(Void... voids) {
            // Blurring a copy leaves the captured cache bitmap untouched, so destroyDrawingCache
            // can release it afterwards.
            blurredBitmap = BitmapUtils.copyBitmap(drawingCache);
            return BitmapUtils.toBlurredDrawable(blurredBitmap);
        }

        @Override
        protected void onPostExecute(Drawable blurredDrawable) {
            // Runs on the UI thread, so the background and animation can be set here; a cancelled
            // task does not reach this method.
            showBlur(blurredDrawable);
        }

        protected void showBlur(Drawable blurredDrawable) {
            View blurView = viewRef.get();
            if (blurView != null && blurredDrawable != null) {
                ImageBackgroundUtils.setBackground(blurView, blurredDrawable);
                blurView.startAnimation(getFadeInAnimation());
            }
            // Once the drawable is shown, the window's drawing cache is released and the
            // intermediate copy is recycled.
            rootView.destroyDrawingCache();
            AppResUtils.recycleBitmaps(new Bitmap[]{blurredBitmap});
        }
    }

}
