/*
 * Dagger members injector that fills LiveNewChannelActivity's presenter field from a provider each
 * time injectMembers is called.
 */
package com.tv.wellavex.ui.live.newchannel;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class LiveNewChannelActivity_MembersInjector implements MembersInjector<LiveNewChannelActivity> {

    private final Provider<LiveNewChannelPresenterImpl> presenterProvider;

    public LiveNewChannelActivity_MembersInjector(Provider<LiveNewChannelPresenterImpl> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled; with assertions off, a null
        // provider is stored until get() is called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LiveNewChannelActivity> create(Provider<LiveNewChannelPresenterImpl> presenterProvider) {
        return new LiveNewChannelActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LiveNewChannelActivity instance) {
        // A null target is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again rather than reusing an earlier presenter.
        instance.presenter = presenterProvider.get();
    }
}
