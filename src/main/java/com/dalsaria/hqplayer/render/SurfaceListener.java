/*
 * Callback contract through which a video view reports that its drawing surface became available,
 * changed size, was destroyed or was updated.
 */
package com.dalsaria.hqplayer.render;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceAvailable(Surface surface);

    void onSurfaceChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
