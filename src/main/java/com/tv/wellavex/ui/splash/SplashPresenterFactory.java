package com.tv.wellavex.ui.splash;

import com.dalsaria.mvparchitecture.view.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SplashPresenter from the provided view, then injects its interactor. Because injection
 * follows construction, the constructor cannot use interactor.
 */
public final class SplashPresenterFactory implements Factory {
    private final MembersInjector<SplashPresenter> injector;
    private final a.a.a_2<Viewer> viewProvider;

    public SplashPresenterFactory(MembersInjector<SplashPresenter> injector, a.a.a_2<Viewer> viewProvider) {
        assert injector != null;
        this.injector = injector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object b() {
        return createPresenter();
    }

    public SplashPresenter createPresenter() {
        return MembersInjectors.injectMembers(this.injector, new SplashPresenter(this.viewProvider.b()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> injector, a.a.a_2<Viewer> viewProvider) {
        return new SplashPresenterFactory(injector, viewProvider);
    }
}
