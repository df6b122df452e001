/*
 * Dagger members injector that sets the interactor field of a VipCardListPresenter from a
 * VipCardApi provider. injectMembers delegates to injectPresenter, which asks the provider for a
 * value on every injection.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import com.wellavex.provider.bll.interactor.api.VipCardApi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<VipCardListPresenter> {
    private final Provider<VipCardApi> interactorProvider;

    public PresenterMembersInjector(Provider<VipCardApi> interactorProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider is stored
        // and fails only when injectPresenter calls get on it.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<VipCardListPresenter> create(Provider<VipCardApi> interactorProvider) {
        return new PresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(VipCardListPresenter presenter) {
        injectPresenter(presenter);
    }

    public void injectPresenter(VipCardListPresenter presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        presenter.interactor = interactorProvider.get();
    }

}
