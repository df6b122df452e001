/*
 * Builds a LuckyPresenter for injection: the view comes from a provider and is passed to the
 * constructor, then the members injector fills the presenter's fields before the instance is
 * returned.
 */
package com.tv.wellavex.ui.lucky;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LuckyPresenterFactory implements Factory<LuckyPresenter> {
    private final MembersInjector<LuckyPresenter> membersInjector;

    private final Provider<View2> viewProvider;

    public LuckyPresenterFactory(
        MembersInjector<LuckyPresenter> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LuckyPresenter get() {
        // Construction comes first and injection second, so luckyInteractor is still null inside
        // the constructor and is only set once injectMembers returns. Each get call creates a new
        // presenter.
        return MembersInjectors.injectMembers(membersInjector, new LuckyPresenter(viewProvider.get()));
    }

    public static Factory<LuckyPresenter> create(
        MembersInjector<LuckyPresenter> membersInjector, Provider<View2> viewProvider) {
        return new LuckyPresenterFactory(membersInjector, viewProvider);
    }
}
