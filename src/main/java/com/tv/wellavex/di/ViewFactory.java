package com.tv.wellavex.di;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<MvpView> {
    private final WeakViewHolder holder;

    public ViewFactory(WeakViewHolder holder) {
        // Runs only when assertions are enabled. Otherwise a null holder fails later, in
        // provideView.
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public MvpView get() {
        return provideView();
    }

    /**
     * Throws NullPointerException once the held view has been collected.
     */
    public MvpView provideView() {
        return Preconditions.checkNotNull(
                holder.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MvpView> create(WeakViewHolder holder) {
        return new ViewFactory(holder);
    }
}
