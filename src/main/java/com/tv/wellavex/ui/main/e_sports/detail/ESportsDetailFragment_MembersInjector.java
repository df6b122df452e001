/*
 * Assigns the fragment's presenter field from a provider. onCreate must call this injection before
 * attachView, because injectMembers is the only place presenter gets its value.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ESportsDetailFragment_MembersInjector implements MembersInjector<ESportsDetailFragment> {
    private final Provider<ESportsPresenter> provider;

    public ESportsDetailFragment_MembersInjector(Provider<ESportsPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ESportsDetailFragment> create(Provider<ESportsPresenter> provider) {
        return new ESportsDetailFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ESportsDetailFragment instance) {
        // A null instance raises NullPointerException. Each call asks the provider for a
        // presenter, and the provider decides whether that instance is shared.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }
}
