/*
 * Dagger members injector that fills the httpClient field of a LuckyInteractor from a Provider of
 * RequestFactory; it runs on an already constructed instance.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.dal.net.http.request.RequestFactory;

import dagger.MembersInjector;

public final class BaseInteractorMembersInjector implements MembersInjector {
    private final javax.inject.Provider<RequestFactory> provider;

    @Override
    public void injectMembers(Object o) {
        // Casts without a check, so any object that is not a LuckyInteractor throws
        // ClassCastException.
        injectInteractor((LuckyInteractor) o);
    }

    public BaseInteractorMembersInjector(javax.inject.Provider<RequestFactory> provider) {
        // Checked only when the JVM runs with assertions enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<LuckyInteractor> create(javax.inject.Provider<RequestFactory> provider) {
        return new BaseInteractorMembersInjector(provider);
    }

    public void injectInteractor(LuckyInteractor instance) {
        // A null instance fails with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Reassigned on every call with whatever provider.get() returns.
            instance.httpClient = provider.get();
        }
    }
}
