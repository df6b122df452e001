/*
 * Puts the adapter and the presenter into a CinemaDetailActivity by assigning its package-visible
 * fields directly. Each field gets the value from its own provider's get call when injectMembers
 * runs.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class CinemaDetailActivityInjector implements MembersInjector<CinemaDetailActivity> {
    private final Provider<CinemaDetailAdapter> adapterProvider;

    private final Provider<CinemaDetailPresenter> presenterProvider;

    public CinemaDetailActivityInjector(
            Provider<CinemaDetailAdapter> adapterProvider, Provider<CinemaDetailPresenter> presenterProvider) {
        // These assertions run only when the JVM has assertions enabled. Otherwise a null provider
        // would surface later, when injectMembers calls get on it.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CinemaDetailActivity> create(
            Provider<CinemaDetailAdapter> adapterProvider, Provider<CinemaDetailPresenter> presenterProvider) {
        return new CinemaDetailActivityInjector(adapterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CinemaDetailActivity instance) {
        // A null target is rejected with an explicit message before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The adapter is assigned before the presenter, but neither assignment depends on the
        // other.
        instance.adapter = adapterProvider.get();
        instance.presenter = presenterProvider.get();

    }
}
