/*
 * Sets the fragment's presenter field from a provider. onCreate calls presenter.bind right after
 * injection, so this must run first.
 */
package com.tv.wellavex.ui.main.teleplay;

import dagger.MembersInjector;

public final class TeleplayFragmentInjector implements MembersInjector<TeleplayFragment> {
    private final javax.inject.Provider<TeleplayPresenter> presenterProvider;

    public TeleplayFragmentInjector(javax.inject.Provider<TeleplayPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider fails only
        // when injectMembers calls get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TeleplayFragment> create(javax.inject.Provider<TeleplayPresenter> presenterProvider) {
        return new TeleplayFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TeleplayFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
