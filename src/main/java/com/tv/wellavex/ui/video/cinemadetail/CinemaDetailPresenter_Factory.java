package com.tv.wellavex.ui.video.cinemadetail;

import a.a.a_2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with the view from viewProvider and then injects its interactors. Each call
 * returns a new instance.
 */
public final class CinemaDetailPresenter_Factory implements Factory<CinemaDetailPresenter> {
    private final MembersInjector<CinemaDetailPresenter> presenterProvider;

    private final a_2<com.dalsaria.mvparchitecture.view.Viewer> viewProvider;

    public CinemaDetailPresenter_Factory(
            MembersInjector<CinemaDetailPresenter> presenterProvider,
            a_2<com.dalsaria.mvparchitecture.view.Viewer> viewProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public CinemaDetailPresenter b() {
        // The constructor runs first so the view reference exists. The interactors are set before
        // the presenter is handed out.
        return MembersInjectors.injectMembers(presenterProvider, new CinemaDetailPresenter(viewProvider.b()));
    }

    public static Factory<CinemaDetailPresenter> create(
            MembersInjector<CinemaDetailPresenter> presenterProvider,
            a_2<com.dalsaria.mvparchitecture.view.Viewer> viewProvider) {
        return new CinemaDetailPresenter_Factory(presenterProvider, viewProvider);
    }
}
