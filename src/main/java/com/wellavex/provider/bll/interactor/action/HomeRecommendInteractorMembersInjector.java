/*
 * Assigns HomeRecommendInteractor.requestFactory from a javax.inject Provider as a Dagger
 * MembersInjector. create builds the injector, and injectMembers calls injectRequestFactory for
 * the actual assignment.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeRecommendInteractorMembersInjector implements dagger.MembersInjector<HomeRecommendInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public HomeRecommendInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // The null check runs only with assertions enabled; without them a null provider is kept
        // until get() fails.
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<HomeRecommendInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new HomeRecommendInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(HomeRecommendInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is queried on every injection rather than once per injector.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(HomeRecommendInteractor instance) {
        injectRequestFactory(instance);
    }
}
