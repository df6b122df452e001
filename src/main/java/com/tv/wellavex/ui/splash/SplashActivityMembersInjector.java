/*
 * Dagger members injector for SplashActivity. Each injection assigns the package-private presenter
 * field from the provider, and whether that gives a new instance depends on the provider's scope.
 */
package com.tv.wellavex.ui.splash;

import dagger.MembersInjector;

/**
 * Sets SplashActivity.presenter from the provider; onCreate calls presenter.bind, so this must
 * run before that call.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final javax.inject.Provider<SplashPresenter> presenterProvider;

    public SplashActivityMembersInjector(javax.inject.Provider<SplashPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so a null provider would otherwise
        // fail later, when get is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(javax.inject.Provider<SplashPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null target is rejected at once instead of failing inside the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
