/*
 * Builds ShortVideoTopPresenter instances for Dagger. Each get() call constructs a new presenter
 * around the view from contextProvider and then runs the members injector on it, which fills its
 * interactor field. Until that injection the presenter's interactor is null, so a presenter has to
 * come from get() before any of its load methods run.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShortVideoPresenterFactory implements Factory<ShortVideoTopPresenter> {
    private final MembersInjector<ShortVideoTopPresenter> presenterMembersInjector;

    private final Provider<View2> contextProvider;

    public ShortVideoPresenterFactory(
            MembersInjector<ShortVideoTopPresenter> presenterMembersInjector,
            Provider<View2> contextProvider) {
        // These asserts only check anything when Java assertions are enabled.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ShortVideoTopPresenter get() {
        return MembersInjectors.injectMembers(
                presenterMembersInjector, new ShortVideoTopPresenter(contextProvider.get()));
    }

    public static Factory<ShortVideoTopPresenter> create(
            MembersInjector<ShortVideoTopPresenter> presenterMembersInjector,
            Provider<View2> contextProvider) {
        return new ShortVideoPresenterFactory(presenterMembersInjector, contextProvider);
    }
}
