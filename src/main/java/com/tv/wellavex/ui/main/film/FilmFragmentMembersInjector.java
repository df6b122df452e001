/*
 * Dagger members injector that fills FilmFragment.presenter from a provider, which
 * FilmFragment.onCreate relies on before calling presenter.bind. presenterProvider.get() is called
 * on each injectMembers call, and a null instance throws.
 */
package com.tv.wellavex.ui.main.film;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FilmFragmentMembersInjector implements MembersInjector<FilmFragment> {
    private final Provider<FilmPresenter> presenterProvider;

    public FilmFragmentMembersInjector(Provider<FilmPresenter> presenterProvider) {
        // The assert only checks when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FilmFragment> create(Provider<FilmPresenter> presenterProvider) {
        return new FilmFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FilmFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
