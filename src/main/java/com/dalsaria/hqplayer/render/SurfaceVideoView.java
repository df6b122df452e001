/*
 * Wraps a SurfaceView so a player can put it into a RelativeLayout parent and receive its surface
 * lifecycle. setSurfaceListener registers this view on its SurfaceHolder, and the holder's
 * created, changed and destroyed callbacks are passed on to the stored listener. release clears
 * the listener and unregisters. setVideoSize reads the parent's measured size, so the view must
 * already be attached and laid out.
 */
package com.dalsaria.hqplayer.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback, VideoView {

    private SurfaceListener listener;

    public SurfaceVideoView(Context context) {
        super(context);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 places the video view behind any other children of the parent.
        parent.addView(this, 0, params);
    }

    @Override
    public void detachFrom(ViewGroup parent) {
        parent.removeView(this);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // The cast needs RelativeLayout params, which attachTo supplies.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int layoutWidth = ((ViewGroup) getParent()).getMeasuredWidth();
        int layoutHeight = ((ViewGroup) getParent()).getMeasuredHeight();
        int finalWidth;
        int finalHeight;
        // Wider-than-tall video fills the parent's width; otherwise it fills the height, and a
        // square video goes to the else branch. Integer division truncates: a 720x1280 video in a
        // 1920x1080 parent gives a height of 1080 and a width of 1080*720/1280 = 607.
        if (videoWidth > videoHeight) {
            finalWidth = layoutWidth;
            finalHeight = layoutWidth * videoHeight / videoWidth;
        } else {
            finalHeight = layoutHeight;
            finalWidth = layoutHeight * videoWidth / videoHeight;
        }
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        setLayoutParams(layoutParams);
    }

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        this.getHolder().addCallback(this);
        this.listener = listener;
    }

    @Override
    public void release() {
        listener = null;
        getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reading the field once into a local means the null check and the call see the same
        // value, even if release runs in between.
        SurfaceListener l = listener;
        if (l != null) {
            l.onSurfaceAvailable(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceListener l = listener;
        if (l != null) {
            l.onSurfaceChanged(holder.getSurface(), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceListener l = listener;
        if (l != null) {
            // SurfaceHolder's callback returns nothing, so the listener's boolean result is
            // dropped. SurfaceView has no per-frame callback, so this class never calls
            // onSurfaceUpdated.
            l.onSurfaceDestroyed(holder.getSurface());
        }
    }
}
