/*
 * Dagger members injector that sets SplashPresenter.interactor from a provider after the presenter
 * is constructed.
 */
package com.tv.wellavex.ui.splash;

import com.wellavex.provider.bll.interactor.api.SplashApi;

import dagger.MembersInjector;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
    private final javax.inject.Provider<SplashApi> interactorProvider;

    public SplashPresenterMembersInjector(javax.inject.Provider<SplashApi> interactorProvider) {
        // The check applies only when assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<SplashPresenter> create(javax.inject.Provider<SplashApi> interactorProvider) {
        return new SplashPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter's load and report methods call this interactor, so they depend on this
            // assignment having run.
            instance.interactor = interactorProvider.get();
        }
    }
}
