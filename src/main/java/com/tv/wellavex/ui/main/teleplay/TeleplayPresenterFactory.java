/*
 * Builds a new TeleplayPresenter for the view from viewProvider on every get(). Before returning
 * the presenter, it runs the members injector so that the interactor field is set.
 */
package com.tv.wellavex.ui.main.teleplay;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class TeleplayPresenterFactory implements dagger.internal.Factory<TeleplayPresenter> {
    private final MembersInjector<TeleplayPresenter> presenterMembersInjector;
    private final javax.inject.Provider<View2> viewProvider;

    public TeleplayPresenterFactory(MembersInjector<TeleplayPresenter> presenterMembersInjector, javax.inject.Provider<View2> viewProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public TeleplayPresenter get() {
        // Construction comes first because injection needs an instance. Injection must finish
        // before return because both loads use the interactor.
        return MembersInjectors.injectMembers(presenterMembersInjector, new TeleplayPresenter(viewProvider.get()));
    }

    public static dagger.internal.Factory<TeleplayPresenter> create(MembersInjector<TeleplayPresenter> presenterMembersInjector, javax.inject.Provider<View2> viewProvider) {
        return new TeleplayPresenterFactory(presenterMembersInjector, viewProvider);
    }
}
