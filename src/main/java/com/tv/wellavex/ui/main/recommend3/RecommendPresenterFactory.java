/*
 * Builds a RecommendPresenter for Dagger. Each get constructs a presenter around the current view
 * from the view provider, then runs the members injector on it before returning it.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
    private final MembersInjector<RecommendPresenter> membersInjector;
    private final Provider<View2> viewProvider;

    public RecommendPresenterFactory(MembersInjector<RecommendPresenter> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public RecommendPresenter get() {
        // Construction must come before injection because the members injector fills fields on an
        // existing instance; the null checks in the constructor run only when assertions are
        // enabled.
        return MembersInjectors.injectMembers(this.membersInjector, new RecommendPresenter(this.viewProvider.get()));
    }

    public static Factory<RecommendPresenter> create(MembersInjector<RecommendPresenter> membersInjector, Provider<View2> viewProvider) {
        return new RecommendPresenterFactory(membersInjector, viewProvider);
    }
}
