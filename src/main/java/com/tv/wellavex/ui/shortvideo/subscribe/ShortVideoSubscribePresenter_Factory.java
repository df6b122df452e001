/*
 * Builds presenters: get() constructs one with the view from viewProvider, then runs the members
 * injector to fill its use-case fields, so each presenter it returns is ready to load. The
 * constructor's asserts reject null arguments only when assertions are enabled.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ShortVideoSubscribePresenter_Factory implements Factory<ShortVideoSubscribePresenter> {
    private final MembersInjector<ShortVideoSubscribePresenter> membersInjector;
    private final Provider<View2> viewProvider;

    public ShortVideoSubscribePresenter_Factory(MembersInjector<ShortVideoSubscribePresenter> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ShortVideoSubscribePresenter get() {
        // Each call constructs and injects a new presenter; injection runs after the constructor,
        // so the use-case fields are unset during construction.
        return MembersInjectors.injectMembers(this.membersInjector, new ShortVideoSubscribePresenter(this.viewProvider.get()));
    }

    public static Factory<ShortVideoSubscribePresenter> create(MembersInjector<ShortVideoSubscribePresenter> membersInjector, Provider<View2> viewProvider) {
        return new ShortVideoSubscribePresenter_Factory(membersInjector, viewProvider);
    }

}
