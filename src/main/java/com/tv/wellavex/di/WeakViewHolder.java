package com.tv.wellavex.di;

import com.dalsaria.mvparchitecture.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * 弱引用句柄
 */

public class WeakViewHolder {
    private WeakReference<MvpView> viewRef;

    public WeakViewHolder(MvpView view) {
        // Held weakly, so this holder does not keep the view alive.
        this.viewRef = new WeakReference<>(view);
    }

    public MvpView getView() {
        // Null once the view has been garbage collected.
        return viewRef == null ? null : viewRef.get();
    }
}
