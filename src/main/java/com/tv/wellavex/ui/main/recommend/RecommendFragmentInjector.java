/*
 * Sets the presenter field of a RecommendFragment from a RecommendPresenter provider. create and
 * the constructor both wrap the provider, and injectMembers delegates to injectFields. The
 * fragment's onCreate depends on this having run before it uses the presenter.
 */
package com.tv.wellavex.ui.main.recommend;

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
        injectFields(instance);
    }

    public void injectFields(RecommendFragment instance) {
        // A null fragment is rejected with NullPointerException; otherwise presenterProvider.get()
        // is called once for each injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
