/*
 * Dagger factory for FilmPresenter. Each get call constructs a presenter around the view from
 * viewProvider, then passes it to the members injector, which sets homeInteractor. Because
 * injection happens after the constructor, the constructor cannot use homeInteractor, but the load
 * methods can.
 */
package com.tv.wellavex.ui.main.film;

import javax.inject.Provider;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FilmPresenterFactory implements Factory<FilmPresenter> {
    private final MembersInjector<FilmPresenter> membersInjector;
    private final Provider<View2> viewProvider;

    public FilmPresenterFactory(MembersInjector<FilmPresenter> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public FilmPresenter get() {
        // viewProvider must supply an object implementing FilmContract.View, because the
        // constructor casts to it.
        return MembersInjectors.injectMembers(membersInjector, new FilmPresenter(viewProvider.get()));
    }

    public static Factory<FilmPresenter> create(MembersInjector<FilmPresenter> membersInjector, Provider<View2> viewProvider) {
        return new FilmPresenterFactory(membersInjector, viewProvider);
    }
}
