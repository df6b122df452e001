/*
 * Sets a ChannelFragment's presenter field from a provider, calling the provider once per
 * injection; create is a static shortcut for the constructor.
 */
package com.tv.wellavex.ui.main.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelFragmentMembersInjector implements MembersInjector<ChannelFragment> {
    private final Provider<ChannelPresenter> presenterProvider;

    public ChannelFragmentMembersInjector(Provider<ChannelPresenter> presenterProvider) {
        // The assert is checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChannelFragment instance) {
        // A null target fails with NullPointerException before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ChannelFragment> create(Provider<ChannelPresenter> presenterProvider) {
        return new ChannelFragmentMembersInjector(presenterProvider);
    }

}
