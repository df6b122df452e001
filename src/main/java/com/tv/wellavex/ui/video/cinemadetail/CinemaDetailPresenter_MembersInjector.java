/*
 * Fills a CinemaDetailPresenter's movie and actor interactor fields from two providers. The
 * factory runs it right after the presenter is constructed.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import javax.inject.Provider;

import com.wellavex.provider.bll.interactor.api.CinemaDetailApi;
import com.wellavex.provider.bll.interactor.api.VideoDetailApi;

import dagger.MembersInjector;

public final class CinemaDetailPresenter_MembersInjector implements MembersInjector<CinemaDetailPresenter> {
    private final Provider<CinemaDetailApi> interactorProvider;

    private final Provider<VideoDetailApi> actorInteractorProvider;

    public CinemaDetailPresenter_MembersInjector(
            Provider<CinemaDetailApi> interactorProvider, Provider<VideoDetailApi> actorInteractorProvider) {
        // These assertions run only when the JVM has assertions enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert actorInteractorProvider != null;
        this.actorInteractorProvider = actorInteractorProvider;
    }

    public static MembersInjector<CinemaDetailPresenter> create(
            Provider<CinemaDetailApi> interactorProvider, Provider<VideoDetailApi> actorInteractorProvider) {
        return new CinemaDetailPresenter_MembersInjector(interactorProvider, actorInteractorProvider);
    }

    @Override
    public void injectMembers(CinemaDetailPresenter instance) {
        // A null presenter is rejected with an explicit message before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Direct field assignment works because both fields are package-visible and this class is
        // in the same package.
        instance.movieInteractor = interactorProvider.get();
        instance.actorInteractor = actorInteractorProvider.get();

    }
}
