/*
 * Fills PayPresenterImpl's package-visible payInteractor and userInteractor fields from two
 * providers, in Dagger members-injection style. PayPresenterFactory calls injectMembers right
 * after constructing the presenter, so both interactors are requested from their providers once
 * per presenter built. The constructor checks its providers only with assert statements, which the
 * JVM skips unless assertions are enabled.
 */
package com.tv.wellavex.ui.welfare.pay;

import com.wellavex.provider.bll.interactor.api.PayApi;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPresenter_MembersInjector
        implements MembersInjector<PayPresenterImpl> {
    private final Provider<PayApi> payInteractorProvider;
    private final Provider<UserInfoInteractor> userInteractorProvider;

    public PayPresenter_MembersInjector(
            Provider<PayApi> payInteractorProvider,
            Provider<UserInfoInteractor> userInteractorProvider) {
        assert payInteractorProvider != null;
        this.payInteractorProvider = payInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<PayPresenterImpl> create(Provider<PayApi> payInteractorProvider,
                                               Provider<UserInfoInteractor> userInteractorProvider) {
        return new PayPresenter_MembersInjector(payInteractorProvider, userInteractorProvider);
    }

    @Override
    public void injectMembers(PayPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct field assignment works because this class shares PayPresenterImpl's package and
        // the fields have package access.
        instance.payInteractor = payInteractorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
    }

}
