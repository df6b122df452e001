/*
 * Sets the package-visible presenter field of a MineFragment from a Provider of MinePresenter,
 * calling get() again on each injection.
 */
package com.tv.wellavex.ui.main.mine;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MinePresenter> presenterProvider;

    @Override
    public void injectMembers(MineFragment mineFragment) {
        injectFields(mineFragment);
    }

    public MineFragment_MembersInjector(Provider<MinePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MinePresenter> presenterProvider) {
        return new MineFragment_MembersInjector(presenterProvider);
    }

    public void injectFields(MineFragment instance) {
        if (instance == null) {
            // A null target is rejected with NullPointerException rather than skipped; otherwise
            // the field takes whatever the provider returns, with no caching here.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
