package com.tv.wellavex.ui.video.cinemadetail;

import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapter;

import a.a.a_2;
import dagger.MembersInjector;

/**
 * Fills the activity's adapter and presenter fields, so both fields must stay non-private. The
 * activity triggers this before initViews, which needs both.
 */
public final class CinemaDetailActivityInjector implements MembersInjector<CinemaDetailActivity> {
    private final a_2<CinemaDetailAdapter> adapterProvider;

    private final a_2<CinemaDetailPresenter> presenterProvider;

    public CinemaDetailActivityInjector(
            a_2<CinemaDetailAdapter> adapterProvider, a_2<CinemaDetailPresenter> presenterProvider) {
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CinemaDetailActivity> create(
            a_2<CinemaDetailAdapter> adapterProvider, a_2<CinemaDetailPresenter> presenterProvider) {
        return new CinemaDetailActivityInjector(adapterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CinemaDetailActivity instance) {
        // A null instance is rejected with an explicit message instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.adapter = adapterProvider.b();
        instance.presenter = presenterProvider.b();

    }
}
