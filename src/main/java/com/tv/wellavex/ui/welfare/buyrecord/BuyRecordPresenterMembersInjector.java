/*
 * Fills BuyRecordPresenterImpl's package-private orderService field from a provider, after the
 * presenter has been constructed.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.wellavex.provider.bll.interactor.api.BuyRecordApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyRecordPresenterMembersInjector implements MembersInjector<BuyRecordPresenterImpl> {
    private final Provider<BuyRecordApi> orderServiceProvider;

    public BuyRecordPresenterMembersInjector(Provider<BuyRecordApi> orderServiceProvider) {
        assert orderServiceProvider != null;
        this.orderServiceProvider = orderServiceProvider;
    }

    public static MembersInjector<BuyRecordPresenterImpl> create(Provider<BuyRecordApi> orderServiceProvider) {
        return new BuyRecordPresenterMembersInjector(orderServiceProvider);
    }

    @Override
    public void injectMembers(BuyRecordPresenterImpl instance) {
        if (instance == null) {
            // A null instance is refused with an exception rather than skipped.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection, so it decides whether presenters share one API
        // object.
        instance.orderService = orderServiceProvider.get();
    }
}
