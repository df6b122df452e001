/*
 * Fills ShortVideoTopPresenter's interactor field from a MainShortVideoApi provider. The factory
 * calls injectMembers right after it constructs each presenter, and every load method in the
 * presenter goes through that field.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoPresenterMembersInjector
        implements MembersInjector<ShortVideoTopPresenter> {
    private final Provider<MainShortVideoApi> serviceProvider;

    public ShortVideoPresenterMembersInjector(Provider<MainShortVideoApi> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(ShortVideoTopPresenter instance) {
        injectInteractor(instance);
    }

    public static MembersInjector<ShortVideoTopPresenter> create(
            Provider<MainShortVideoApi> serviceProvider) {
        return new ShortVideoPresenterMembersInjector(serviceProvider);
    }

    /**
     * Throws NullPointerException for a null instance. Otherwise it asks the provider on every
     * call, so whether presenters share one interactor depends on how the provider is bound.
     */
    public void injectInteractor(ShortVideoTopPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interactor = serviceProvider.get();
    }
}
