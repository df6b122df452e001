/*
 * Builds PayPresenterImpl instances in Dagger factory style. get() constructs the presenter with
 * the view taken from viewProvider, then passes it to the members injector, which fills the
 * interactor fields.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayPresenterFactory implements Factory<PayPresenterImpl> {

    private final MembersInjector<PayPresenterImpl> membersInjector;
    private final Provider<View2> viewProvider;

    public PayPresenterFactory(MembersInjector<PayPresenterImpl> membersInjector,
                               Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public PayPresenterImpl get() {
        // The presenter is built first and injected second, so its constructor runs before
        // payInteractor and userInteractor are set and must not use them.
        return MembersInjectors.injectMembers(membersInjector, new PayPresenterImpl(viewProvider.get()));
    }

    public static Factory<PayPresenterImpl> create(
            MembersInjector<PayPresenterImpl> membersInjector,
            Provider<View2> viewProvider) {
        return new PayPresenterFactory(membersInjector, viewProvider);
    }
}
