/*
 * Builds a CinemaDetailPresenter by passing the provided view to its constructor and then filling
 * its interactor fields through the given members injector. Each get call creates a new presenter.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CinemaDetailPresenter_Factory implements Factory<CinemaDetailPresenter> {
    private final MembersInjector<CinemaDetailPresenter> presenterProvider;

    private final Provider<com.dalsaria.mvparchitecture.view.View2> viewProvider;

    public CinemaDetailPresenter_Factory(
            MembersInjector<CinemaDetailPresenter> presenterProvider,
            Provider<com.dalsaria.mvparchitecture.view.View2> viewProvider) {
        // These assertions run only when the JVM has assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public CinemaDetailPresenter get() {
        // The presenter is constructed first, because its constructor needs the view. Injection
        // comes after, so the interactor fields are still null while the constructor runs.
        return MembersInjectors.injectMembers(presenterProvider, new CinemaDetailPresenter(viewProvider.get()));
    }

    public static Factory<CinemaDetailPresenter> create(
            MembersInjector<CinemaDetailPresenter> presenterProvider,
            Provider<com.dalsaria.mvparchitecture.view.View2> viewProvider) {
        return new CinemaDetailPresenter_Factory(presenterProvider, viewProvider);
    }
}
