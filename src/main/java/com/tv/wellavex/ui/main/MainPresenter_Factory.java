/*
 * Builds MainPresenter instances: each get creates a new presenter for the provided view, then
 * runs the members injector to fill its fields. Construction comes before injection, so the
 * interactor is unset inside the MainPresenter constructor.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;
    private final Provider<View2> viewProvider;

    public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector, Provider<View2> viewProvider) {
        // These asserts run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public MainPresenter get() {
        return newInstance();
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<View2> viewProvider) {
        return new MainPresenter_Factory(membersInjector, viewProvider);
    }

    public MainPresenter newInstance() {
        // injectMembers returns the same instance after injecting it, which lets construction and
        // injection fit in one expression.
        return MembersInjectors.injectMembers(membersInjector, new MainPresenter(viewProvider.get()));
    }
}
