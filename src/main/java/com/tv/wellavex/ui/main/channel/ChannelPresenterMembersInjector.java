/*
 * Assigns a ChannelPresenter's interactor from a provider, fetching a value on every injection;
 * the factory calls it right after constructing the presenter.
 */
package com.tv.wellavex.ui.main.channel;

import com.wellavex.provider.bll.interactor.api.HomeCategoryApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelPresenterMembersInjector implements MembersInjector<ChannelPresenter> {
    private final Provider<HomeCategoryApi> interactorProvider;

    public ChannelPresenterMembersInjector(Provider<HomeCategoryApi> interactorProvider) {
        // The assert is checked only when Java assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public void injectMembers(ChannelPresenter instance) {
        // A null target is rejected with NullPointerException rather than injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.interactor = interactorProvider.get();
    }

    public static MembersInjector<ChannelPresenter> create(Provider<HomeCategoryApi> interactorProvider) {
        return new ChannelPresenterMembersInjector(interactorProvider);
    }

}
