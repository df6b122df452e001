package com.wellavex.provider.bll.vm;

import android.support.annotation.NonNull;

/**
 * A view model around one data model (an entity or a list of them).
 * The view type tells adapters which item view shows it; subclasses that share an adapter
 * override it.
 */
public abstract class VM<T> {

    @NonNull
    private final T model;

    public VM(@NonNull T model) {
        this.model = model;
    }

    @NonNull
    public T getModel() {
        return model;
    }

    public int getViewType() {
        return 0;
    }
}
