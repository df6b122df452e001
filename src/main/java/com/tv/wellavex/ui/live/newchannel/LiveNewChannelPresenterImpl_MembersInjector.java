package com.tv.wellavex.ui.live.newchannel;

import a.a.a_2;
import com.wellavex.provider.bll.interactor.api.LiveChannelApi;
import dagger.MembersInjector;

public final class LiveNewChannelPresenterImpl_MembersInjector implements MembersInjector<LiveNewChannelPresenterImpl> {

    private final a_2<LiveChannelApi> interactorProvider;

    public LiveNewChannelPresenterImpl_MembersInjector(a_2<LiveChannelApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<LiveNewChannelPresenterImpl> create(a_2<LiveChannelApi> interactorProvider) {
        return new LiveNewChannelPresenterImpl_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(LiveNewChannelPresenterImpl instance) {
        // A null instance throws here, so a missing presenter fails at injection time, not later.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only channelInteractor is injected into fields; the view is given to the constructor.
        instance.channelInteractor = interactorProvider.b();
    }
}
