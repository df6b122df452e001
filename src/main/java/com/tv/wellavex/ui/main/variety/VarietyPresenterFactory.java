/*
 * Builds a new VarietyPresenter for the view from viewProvider on each get(). It then runs the
 * members injector so that the interactor is set before the presenter is returned.
 */
package com.tv.wellavex.ui.main.variety;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class VarietyPresenterFactory implements dagger.internal.Factory<VarietyPresenter> {
    private final MembersInjector<VarietyPresenter> presenterMembersInjector;
    private final javax.inject.Provider<View2> viewProvider;

    public VarietyPresenterFactory(MembersInjector<VarietyPresenter> presenterMembersInjector, javax.inject.Provider<View2> viewProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public VarietyPresenter get() {
        // Injection needs an instance, so construction comes first. It must finish before return
        // because both loads read the interactor.
        return MembersInjectors.injectMembers(presenterMembersInjector, new VarietyPresenter(viewProvider.get()));
    }

    public static dagger.internal.Factory<VarietyPresenter> create(MembersInjector<VarietyPresenter> presenterMembersInjector, javax.inject.Provider<View2> viewProvider) {
        return new VarietyPresenterFactory(presenterMembersInjector, viewProvider);
    }
}
