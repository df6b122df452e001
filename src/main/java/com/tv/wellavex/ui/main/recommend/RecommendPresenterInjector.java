/*
 * Sets the dataInteractor field of a RecommendPresenter from a HomeMainApi provider.
 * RecommendPresenterFactory runs this after it constructs a presenter, so the load methods find
 * the field set.
 */
package com.tv.wellavex.ui.main.recommend;

import com.wellavex.provider.bll.interactor.api.HomeMainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendPresenterInjector implements MembersInjector<RecommendPresenter> {
    private final Provider<HomeMainApi> dataInteractorProvider;

    public RecommendPresenterInjector(Provider<HomeMainApi> dataInteractorProvider) {
        assert dataInteractorProvider != null;
        this.dataInteractorProvider = dataInteractorProvider;
    }

    public static MembersInjector<RecommendPresenter> create(Provider<HomeMainApi> dataInteractorProvider) {
        return new RecommendPresenterInjector(dataInteractorProvider);
    }

    @Override
    public void injectMembers(RecommendPresenter instance) {
        injectFields(instance);
    }

    public void injectFields(RecommendPresenter instance) {
        // A null presenter is rejected with NullPointerException; otherwise the provider is asked
        // once for each injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataInteractor = dataInteractorProvider.get();
    }
}
