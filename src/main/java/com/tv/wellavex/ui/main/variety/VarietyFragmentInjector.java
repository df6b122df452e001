/*
 * Sets the fragment's presenter field from a provider. onCreate calls presenter.bind right after
 * injection, which needs this field set.
 */
package com.tv.wellavex.ui.main.variety;

import dagger.MembersInjector;

public final class VarietyFragmentInjector implements MembersInjector<VarietyFragment> {
    private final javax.inject.Provider<VarietyPresenter> presenterProvider;

    public VarietyFragmentInjector(javax.inject.Provider<VarietyPresenter> presenterProvider) {
        // The assert is active only when assertions are enabled. Otherwise a null provider
        // surfaces only when get() is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VarietyFragment> create(javax.inject.Provider<VarietyPresenter> presenterProvider) {
        return new VarietyFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VarietyFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
