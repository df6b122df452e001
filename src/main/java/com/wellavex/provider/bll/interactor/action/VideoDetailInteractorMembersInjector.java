/*
 * Injects a RequestFactory into the httpClient field of a VideoDetailInteractor as a Dagger
 * MembersInjector. create and the constructor wrap the provider, and injectMembers delegates to
 * injectRequestFactory.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoDetailInteractorMembersInjector implements dagger.MembersInjector<VideoDetailInteractor> {
    private final Provider<RequestFactory> requestFactoryProvider;

    public VideoDetailInteractorMembersInjector(Provider<RequestFactory> requestFactoryProvider) {
        // Checked only when the JVM has assertions enabled; otherwise a null provider is kept
        // until get() fails.
        assert requestFactoryProvider != null;
        this.requestFactoryProvider = requestFactoryProvider;
    }

    public static MembersInjector<VideoDetailInteractor> create(Provider<RequestFactory> requestFactoryProvider) {
        return new VideoDetailInteractorMembersInjector(requestFactoryProvider);
    }

    public void injectRequestFactory(VideoDetailInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Unlike most injectors here, the target field is httpClient; a RequestFactory is
            // pulled from the provider on each injection.
            instance.httpClient = requestFactoryProvider.get();
        }
    }


    @Override
    public void injectMembers(VideoDetailInteractor instance) {
        injectRequestFactory(instance);
    }
}
