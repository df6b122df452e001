/*
 * A Dagger MembersInjector that fills the fragment's presenter field from a provider. A null
 * fragment raises NullPointerException, and the constructor's null check runs only when Java
 * assertions are enabled.
 */
package com.tv.wellavex.ui.main.recommend3;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendFragmentInjector implements MembersInjector<RecommendFragment> {
    private final Provider<RecommendPresenter> presenterProvider;

    public RecommendFragmentInjector(Provider<RecommendPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RecommendFragment> create(Provider<RecommendPresenter> presenterProvider) {
        return new RecommendFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RecommendFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether fragments share a presenter
            // depends on the provider.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
