/*
 * Dagger Factory that supplies the View2 held weakly by a WeakViewHolder and fails once that view
 * is gone.
 */
package com.tv.wellavex.di;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<View2> {
    private final WeakViewHolder holder;

    public ViewFactory(WeakViewHolder holder) {
        // Checked only when JVM assertions are enabled.
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public View2 get() {
        return provideView();
    }

    public View2 provideView() {
        // checkNotNull throws NullPointerException with this message when the held view was null
        // or has been collected.
        return Preconditions.checkNotNull(
                holder.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<View2> create(WeakViewHolder holder) {
        return new ViewFactory(holder);
    }
}
