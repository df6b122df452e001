/*
 * Dagger factory for MinePresenter. get() builds a presenter from the View2 that contextProvider
 * supplies, then runs the members injector on it, so field injection always follows construction.
 * create is the static entry point that wires in both providers.
 */
package com.tv.wellavex.ui.mine;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MineViewPresenterFactory implements Factory<MinePresenter> {
    /**
     * Applied to every new presenter in get() to fill its injected fields.
     */
    private final MembersInjector<MinePresenter> presenterProvider;

    private final Provider<View2> contextProvider;

    public MineViewPresenterFactory(MembersInjector<MinePresenter> presenterProvider, Provider<View2> contextProvider) {
        // These asserts run only when the JVM has assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MinePresenter get() {
        return MembersInjectors.injectMembers(presenterProvider, new MinePresenter(contextProvider.get()));
    }

    public static Factory<MinePresenter> create(MembersInjector<MinePresenter> presenterProvider, Provider<View2> contextProvider) {
        return new MineViewPresenterFactory(presenterProvider, contextProvider);
    }
}
