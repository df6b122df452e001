/*
 * Dagger factory that builds a SplashPresenter from the provided view and then injects its
 * interactor through the members injector.
 */
package com.tv.wellavex.ui.splash;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenterFactory implements Factory {
    private final MembersInjector<SplashPresenter> injector;
    private final javax.inject.Provider<View2> viewProvider;

    public SplashPresenterFactory(MembersInjector<SplashPresenter> injector, javax.inject.Provider<View2> viewProvider) {
        assert injector != null;
        this.injector = injector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * The constructor wraps the view in a weak reference, and injectMembers sets interactor. Only
     * after both steps can the load methods be called.
     */
    public SplashPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.injector, new SplashPresenter(this.viewProvider.get()));
    }

    /**
     * Static entry point that builds the factory from its two dependencies.
     */
    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> injector, javax.inject.Provider<View2> viewProvider) {
        return new SplashPresenterFactory(injector, viewProvider);
    }
}
