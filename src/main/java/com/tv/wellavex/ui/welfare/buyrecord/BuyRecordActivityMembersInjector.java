/*
 * Fills BuyRecordActivity's package-private presenter field from a provider, which is why that
 * field cannot be private.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyRecordActivityMembersInjector implements MembersInjector<BuyRecordActivity> {
    private final Provider<BuyRecordPresenterImpl> presenterProvider;

    public BuyRecordActivityMembersInjector(Provider<BuyRecordPresenterImpl> presenterProvider) {
        // The assert runs only with assertions enabled; otherwise a null provider is stored and
        // fails at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuyRecordActivity> create(Provider<BuyRecordPresenterImpl> presenterProvider) {
        return new BuyRecordActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BuyRecordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider decides whether each activity gets a new or a shared presenter.
        instance.presenter = presenterProvider.get();
    }
}
