/*
 * Sets PayInteractor.requestFactory from a javax.inject Provider under Dagger's MembersInjector
 * contract. injectMembers forwards to injectRequestFactory, which rejects a null instance.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PayInteractorMembersInjector implements dagger.MembersInjector<PayInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public PayInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider fails at get().
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<PayInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new PayInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(PayInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked for a RequestFactory on every injection.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(PayInteractor instance) {
        injectRequestFactory(instance);
    }
}
