/*
 * Builds a new BuyRecordPresenterImpl on every get: the view from viewProvider goes to the
 * constructor, then the members injector fills the remaining fields.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyRecordPresenterFactory implements Factory<BuyRecordPresenterImpl> {
    private final MembersInjector<BuyRecordPresenterImpl> membersInjector;
    private final Provider<View2> viewProvider;

    public BuyRecordPresenterFactory(MembersInjector<BuyRecordPresenterImpl> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public BuyRecordPresenterImpl get() {
        return createPresenter();
    }

    public BuyRecordPresenterImpl createPresenter() {
        // Construction comes before member injection, so orderService is still null inside the
        // constructor and is set only by the time injectMembers returns the instance.
        return MembersInjectors.injectMembers(membersInjector, new BuyRecordPresenterImpl(viewProvider.get()));
    }

    public static Factory<BuyRecordPresenterImpl> create(MembersInjector<BuyRecordPresenterImpl> membersInjector, Provider<View2> viewProvider) {
        return new BuyRecordPresenterFactory(membersInjector, viewProvider);
    }
}
