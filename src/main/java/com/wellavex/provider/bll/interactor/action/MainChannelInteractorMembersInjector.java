/*
 * Dagger members injector that sets the http field of an existing MainChannelInteractor from a
 * Provider of RequestFactory; it must run before getHomeRowsTop is called.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;

public final class MainChannelInteractorMembersInjector implements MembersInjector {
    private final javax.inject.Provider<RequestFactory> provider;

    @Override
    public void injectMembers(Object o) {
        // Casts without a check, so another type throws ClassCastException.
        injectInteractor((MainChannelInteractor) o);
    }

    public MainChannelInteractorMembersInjector(javax.inject.Provider<RequestFactory> provider) {
        // Enforced only when assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<MainChannelInteractor> create(javax.inject.Provider<RequestFactory> provider) {
        return new MainChannelInteractorMembersInjector(provider);
    }

    public void injectInteractor(MainChannelInteractor instance) {
        // A null instance is rejected with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Reassigned on every call with whatever provider.get() returns.
            instance.http = provider.get();
        }
    }
}
