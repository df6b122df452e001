/*
 * Common interface for the two video views, covering placement in a parent, aspect-fit sizing,
 * surface callbacks and release.
 */
package com.dalsaria.hqplayer.render;

import android.view.ViewGroup;

public interface VideoView {
    void setVideoSize(int videoWidth, int videoHeight);

    void setSurfaceListener(SurfaceListener listener);

    void attachTo(ViewGroup parent);

    void detachFrom(ViewGroup parent);

    void release();
}
