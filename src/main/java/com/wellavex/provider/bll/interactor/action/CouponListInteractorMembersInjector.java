/*
 * Sets CouponListInteractor.requestFactory from a javax.inject Provider as a Dagger
 * MembersInjector. injectMembers delegates to injectRequestFactory, which rejects a null instance
 * before pulling from the provider.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CouponListInteractorMembersInjector implements dagger.MembersInjector<CouponListInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public CouponListInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Only enforced with assertions enabled; otherwise a null provider surfaces later as a
        // NullPointerException at get().
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<CouponListInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new CouponListInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(CouponListInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so sharing of the RequestFactory depends on
            // how the provider is bound.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(CouponListInteractor instance) {
        injectRequestFactory(instance);
    }
}
