/*
 * Fills the requestFactory field of a CinemaMovieInteractor from a javax.inject Provider under
 * Dagger's MembersInjector contract. create and the constructor just wrap the provider, and
 * injectMembers forwards to injectRequestFactory.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CinemaMovieInteractorMembersInjector implements dagger.MembersInjector<CinemaMovieInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public CinemaMovieInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, when
        // get() is called.
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<CinemaMovieInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new CinemaMovieInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(CinemaMovieInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A RequestFactory is fetched from the provider each time an instance is injected.
            instance.requestFactory = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(CinemaMovieInteractor instance) {
        injectRequestFactory(instance);
    }
}
