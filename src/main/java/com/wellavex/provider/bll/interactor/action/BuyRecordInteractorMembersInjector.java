package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets BuyRecordInteractor.requestFactory, with one provider get() per injection.
 */
public final class BuyRecordInteractorMembersInjector implements dagger.MembersInjector<BuyRecordInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public BuyRecordInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Runs only when assertions are enabled. A null provider otherwise fails at injection
        // time.
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<BuyRecordInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new BuyRecordInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(BuyRecordInteractor instance) {
        // A null target throws before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(BuyRecordInteractor instance) {
        injectRequestFactory(instance);
    }
}
