/*
 * Builds a ChannelPresenter for the provided view, then fills its injected fields through the
 * members injector before returning it. Construction comes first, so the interactor is still null
 * inside the constructor. Each get call yields a new presenter.
 */
package com.tv.wellavex.ui.main.channel;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
    private final MembersInjector<ChannelPresenter> presenterProvider;
    private final Provider<View2> viewProvider;

    public ChannelPresenterFactory(MembersInjector<ChannelPresenter> presenterProvider, Provider<View2> viewProvider) {
        // These asserts are checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ChannelPresenter get() {
        return MembersInjectors.injectMembers(presenterProvider, new ChannelPresenter(viewProvider.get()));
    }

    public static Factory<ChannelPresenter> create(MembersInjector<ChannelPresenter> presenterProvider, Provider<View2> viewProvider) {
        return new ChannelPresenterFactory(presenterProvider, viewProvider);
    }
}
