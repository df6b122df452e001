/*
 * Dagger members injector that sets FilmPresenter.homeInteractor from its provider.
 * FilmPresenterFactory runs it on every new presenter, and both load methods need the field set.
 * Passing null throws NullPointerException rather than skipping injection.
 */
package com.tv.wellavex.ui.main.film;

import javax.inject.Provider;

import com.wellavex.provider.bll.interactor.api.HomeChannelApi;

import dagger.MembersInjector;

public final class FilmPresenterMembersInjector implements MembersInjector<FilmPresenter> {
    private final Provider<HomeChannelApi> interactorProvider;

    public FilmPresenterMembersInjector(Provider<HomeChannelApi> interactorProvider) {
        // Checked only when Java assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<FilmPresenter> create(Provider<HomeChannelApi> interactorProvider) {
        return new FilmPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(FilmPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.homeInteractor = interactorProvider.get();
    }
}
