/*
 * Sets HomeRowInteractorImpl.requestFactory from a javax.inject Provider under Dagger's
 * MembersInjector contract. injectMembers delegates to injectRequestFactory, which throws
 * NullPointerException for a null instance.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeRowInteractorImplMembersInjector implements dagger.MembersInjector<HomeRowInteractorImpl> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public HomeRowInteractorImplMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Effective only when the JVM has assertions enabled; a null provider otherwise fails at
        // get().
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<HomeRowInteractorImpl> create(Provider<RequestFactory> requestFactoryProvider) {
        return new HomeRowInteractorImplMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(HomeRowInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A RequestFactory is fetched from the provider for each instance injected.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(HomeRowInteractorImpl instance) {
        injectRequestFactory(instance);
    }
}
