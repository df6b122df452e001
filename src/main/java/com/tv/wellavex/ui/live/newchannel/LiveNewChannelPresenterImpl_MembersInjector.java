/*
 * Injects a LiveChannelApi from its provider into a presenter's channelInteractor field. The
 * presenter factory runs a members injector of this type right after construction, and loadMenus
 * depends on the field being set.
 */
package com.tv.wellavex.ui.live.newchannel;

import javax.inject.Provider;
import com.wellavex.provider.bll.interactor.api.LiveChannelApi;
import dagger.MembersInjector;

public final class LiveNewChannelPresenterImpl_MembersInjector implements MembersInjector<LiveNewChannelPresenterImpl> {

    private final Provider<LiveChannelApi> interactorProvider;

    public LiveNewChannelPresenterImpl_MembersInjector(Provider<LiveChannelApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<LiveNewChannelPresenterImpl> create(Provider<LiveChannelApi> interactorProvider) {
        return new LiveNewChannelPresenterImpl_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(LiveNewChannelPresenterImpl instance) {
        // A null presenter is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Without this assignment, loadMenus would call getLiveChannelMenus on a null reference.
        instance.channelInteractor = interactorProvider.get();
    }
}
