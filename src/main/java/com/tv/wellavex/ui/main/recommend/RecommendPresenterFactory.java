/*
 * Builds RecommendPresenter instances for Dagger. Each get constructs a new presenter with the
 * view from viewProvider, then runs the members injector on it before returning it. The static
 * create wraps both dependencies in a new factory.
 */
package com.tv.wellavex.ui.main.recommend;

import com.dalsaria.mvparchitecture.view.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
    private final MembersInjector<RecommendPresenter> presenterProvider;
    private final Provider<View2> viewProvider;

    public RecommendPresenterFactory(MembersInjector<RecommendPresenter> presenterProvider, Provider<View2> viewProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public RecommendPresenter get() {
        return createPresenter();
    }

    public RecommendPresenter createPresenter() {
        // Construction comes first because the view is a constructor argument; field injection can
        // only run on the finished instance.
        return MembersInjectors.injectMembers(
                presenterProvider, new RecommendPresenter(viewProvider.get()));
    }

    public static Factory<RecommendPresenter> create(MembersInjector<RecommendPresenter> presenterProvider, Provider<View2> viewProvider) {
        return new RecommendPresenterFactory(presenterProvider, viewProvider);
    }
}
