/*
 * Dagger factory that builds a new LiveNewChannelPresenterImpl on each get(). It takes a View2
 * from the view provider, calls the constructor, then runs the members injector so
 * channelInteractor is set before the presenter is returned. The static create method only wraps
 * the two arguments.
 */
package com.tv.wellavex.ui.live.newchannel;

import javax.inject.Provider;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LiveNewChannelPresenterImpl_Factory implements Factory<LiveNewChannelPresenterImpl> {
    private final MembersInjector<LiveNewChannelPresenterImpl> membersInjector;

    private final Provider<View2> viewProvider;

    public LiveNewChannelPresenterImpl_Factory(MembersInjector<LiveNewChannelPresenterImpl> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LiveNewChannelPresenterImpl get() {
        // Injection runs after construction, so the constructor cannot use channelInteractor; it
        // is still null at that point.
        return MembersInjectors.injectMembers(membersInjector, new LiveNewChannelPresenterImpl(viewProvider.get()));
    }

    public static Factory<LiveNewChannelPresenterImpl> create(MembersInjector<LiveNewChannelPresenterImpl> membersInjector,
                                                              Provider<View2> viewProvider) {
        return new LiveNewChannelPresenterImpl_Factory(membersInjector, viewProvider);
    }
}
