/*
 * Builds a MinePresenter from a View2 provider and then runs its members injector, so the
 * interactor field is set before get() returns.
 */
package com.tv.wellavex.ui.main.mine;

import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
    private final MembersInjector<MinePresenter> membersInjector;
    private final Provider<View2> viewProvider;

    @Override
    public MinePresenter get() {
        return createPresenter();
    }

    public MinePresenter_Factory(MembersInjector<MinePresenter> membersInjector, Provider<View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public MinePresenter createPresenter() {
        // Each get() asks the view provider again and builds a new presenter; the constructor
        // casts that view to MineContract.View2, so a provider yielding another View2 type fails
        // here with ClassCastException.
        return MembersInjectors.injectMembers(this.membersInjector, new MinePresenter(this.viewProvider.get()));
    }

    public static Factory<MinePresenter> create(MembersInjector<MinePresenter> membersInjector, Provider<View2> viewProvider) {
        return new MinePresenter_Factory(membersInjector, viewProvider);
    }
}
