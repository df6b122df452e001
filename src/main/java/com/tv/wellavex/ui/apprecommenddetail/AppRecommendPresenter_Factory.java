/*
 * Creates AppRecommendPresenter instances for Dagger. Each get builds a new presenter around the
 * view from viewProvider and then runs the members injector, which fills the interactor field.
 * Because the presenter constructor casts the view, the provided View2 must also implement
 * AppRecommendContract.View2.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AppRecommendPresenter_Factory implements Factory<AppRecommendPresenter> {
    private final MembersInjector<AppRecommendPresenter> membersInjector;
    private final Provider<View2> viewProvider;

    public AppRecommendPresenter_Factory(MembersInjector<AppRecommendPresenter> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public AppRecommendPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AppRecommendPresenter(viewProvider.get()));
    }

    public static Factory<AppRecommendPresenter> create(MembersInjector<AppRecommendPresenter> membersInjector, Provider<View2> viewProvider) {
        return new AppRecommendPresenter_Factory(membersInjector, viewProvider);
    }
}
