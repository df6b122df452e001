/*
 * Keeps only a weak reference to a View2, so holding this object does not keep the view alive;
 * getView returns null once the view has been collected.
 */
package com.tv.wellavex.di;

import com.dalsaria.mvparchitecture.view.View2;

import java.lang.ref.WeakReference;

/**
 * 弱引用句柄
 */

public class WeakViewHolder {
    private WeakReference<View2> viewRef;

    public WeakViewHolder(View2 view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View2 getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
