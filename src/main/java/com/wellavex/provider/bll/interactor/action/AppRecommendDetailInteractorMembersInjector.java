/*
 * Fills the requestFactory field of an AppRecommendDetailInteractor from a javax.inject Provider,
 * following Dagger's MembersInjector contract. create and the constructor only wrap the provider,
 * and injectMembers delegates to injectRequestFactory, which pulls a RequestFactory at injection
 * time.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppRecommendDetailInteractorMembersInjector implements dagger.MembersInjector<AppRecommendDetailInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public AppRecommendDetailInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // The assert is checked only when the JVM runs with assertions enabled; otherwise a null
        // provider is stored and fails later at get().
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<AppRecommendDetailInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new AppRecommendDetailInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(AppRecommendDetailInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so whether injected instances share one
            // RequestFactory depends on the provider's binding.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(AppRecommendDetailInteractor instance) {
        injectRequestFactory(instance);
    }
}
