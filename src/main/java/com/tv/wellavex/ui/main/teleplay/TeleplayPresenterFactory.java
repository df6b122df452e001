package com.tv.wellavex.ui.main.teleplay;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with the provided view, then sets its interactor through the members
 * injector. Both loads call the interactor, so the presenter is usable only after both steps.
 */
public final class TeleplayPresenterFactory implements dagger.internal.b_2<TeleplayPresenter> {
    private final MembersInjector<TeleplayPresenter> presenterMembersInjector;
    private final a.a.a_2<View2> viewProvider;

    public TeleplayPresenterFactory(MembersInjector<TeleplayPresenter> presenterMembersInjector, a.a.a_2<View2> viewProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public TeleplayPresenter b() {
        // The constructor casts the provided view, so the provider must supply a
        // TeleplayContractView.
        return MembersInjectors.injectMembers(presenterMembersInjector, new TeleplayPresenter(viewProvider.b()));
    }

    public static dagger.internal.b_2<TeleplayPresenter> create(MembersInjector<TeleplayPresenter> presenterMembersInjector, a.a.a_2<View2> viewProvider) {
        return new TeleplayPresenterFactory(presenterMembersInjector, viewProvider);
    }
}
