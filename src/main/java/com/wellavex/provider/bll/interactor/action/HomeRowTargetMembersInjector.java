/*
 * Injects a RequestFactory into the httpService field of a ContentBaseInteractor, as a Dagger
 * MembersInjector. create and the constructor wrap the provider, and injectMembers forwards to
 * injectRequestFactory.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeRowTargetMembersInjector implements MembersInjector<ContentBaseInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public HomeRowTargetMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored.
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<ContentBaseInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new HomeRowTargetMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(ContentBaseInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The target field is httpService, not requestFactory as in the other injectors here,
            // though it receives the same RequestFactory type.
            instance.httpService = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(ContentBaseInteractor instance) {
        injectRequestFactory(instance);
    }
}
