/*
 * Assigns MallVoucherInteractor.requestFactory from a javax.inject Provider as a Dagger
 * MembersInjector. injectMembers delegates to injectRequestFactory, which throws for a null
 * instance before using the provider.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MallVoucherInteractorMembersInjector implements dagger.MembersInjector<MallVoucherInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public MallVoucherInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Runs only with assertions enabled; a null provider otherwise fails later at get().
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<MallVoucherInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new MallVoucherInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(MallVoucherInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection obtains a RequestFactory from the provider anew.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(MallVoucherInteractor instance) {
        injectRequestFactory(instance);
    }
}
