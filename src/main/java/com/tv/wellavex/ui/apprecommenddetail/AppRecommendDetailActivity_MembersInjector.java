/*
 * Injects AppRecommendDetailActivity's presenter field for Dagger. injectMembers gets a presenter
 * from the provider and assigns it to the package-visible field, so it must run before the
 * activity uses the presenter. A null activity raises NullPointerException, and the provider null
 * check in the constructor runs only when assertions are enabled.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppRecommendDetailActivity_MembersInjector implements MembersInjector<AppRecommendDetailActivity> {
    private final Provider<AppRecommendPresenter> presenterProvider;

    public AppRecommendDetailActivity_MembersInjector(Provider<AppRecommendPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppRecommendDetailActivity> create(Provider<AppRecommendPresenter> presenterProvider) {
        return new AppRecommendDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AppRecommendDetailActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(AppRecommendDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
