/*
 * Wraps a TextureView so a player can put it into a RelativeLayout parent and receive surface
 * events. setSurfaceListener makes this view the texture listener, and each SurfaceTexture
 * callback is passed on to the stored listener with the texture wrapped in a Surface. release
 * clears both the stored listener and the texture listener. setVideoSize fits the view to the
 * parent's measured size and keeps the video's aspect ratio.
 */
package com.dalsaria.hqplayer.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TextureVideoView extends TextureView
    implements TextureView.SurfaceTextureListener, VideoView {

    private SurfaceListener listener;

    public TextureVideoView(Context context) {
        super(context);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(this, 0, params);
    }

    @Override
    public void detachFrom(ViewGroup parent) {
        parent.removeView(this);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // The cast needs the RelativeLayout params set by attachTo, and the parent must already be
        // measured.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        int layoutWidth = ((ViewGroup) this.getParent()).getMeasuredWidth();
        int layoutHeight = ((ViewGroup) this.getParent()).getMeasuredHeight();
        int finalWidth;
        int finalHeight;
        // Example: a 1280x720 video in a 1920x1080 parent takes the full width of 1920 and a
        // height of 1920*720/1280 = 1080. A square or portrait video fills the height instead.
        if (videoWidth > videoHeight) {
            finalWidth = layoutWidth;
            finalHeight = layoutWidth * videoHeight / videoWidth;
        } else {
            finalHeight = layoutHeight;
            finalWidth = layoutHeight * videoWidth / videoHeight;
        }
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void setSurfaceListener(SurfaceListener listener) {
        this.setSurfaceTextureListener(this);
        this.listener = listener;
    }

    @Override
    public void release() {
        listener = null;
        this.setSurfaceTextureListener(null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        SurfaceListener l = listener;
        if (l != null) {
            // Each callback builds a new Surface around the same texture, so the listener gets a
            // different Surface object every time. This class never releases them.
            l.onSurfaceAvailable(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        SurfaceListener l = listener;
        if (l != null) {
            l.onSurfaceChanged(new Surface(surface), width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        SurfaceListener l = listener;
        // With no listener this returns false. Under TextureView's contract, false means the view
        // does not release the SurfaceTexture itself.
        return l != null && l.onSurfaceDestroyed(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        SurfaceListener l = listener;
        if (l != null) {
            l.onSurfaceUpdated(new Surface(surface));
        }
    }
}
