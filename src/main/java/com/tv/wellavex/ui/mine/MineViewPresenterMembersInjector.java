/*
 * Dagger members injector that fills the two interactor fields of a MinePresenter from their
 * providers. injectMembers delegates to injectPresenter, which rejects a null presenter before any
 * provider is queried. Each injection asks both providers again, so each presenter gets whatever
 * they supply at that moment.
 */
package com.tv.wellavex.ui.mine;

import com.wellavex.provider.bll.interactor.api.MineInteractor;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineViewPresenterMembersInjector implements MembersInjector<MinePresenter> {
    private final Provider<MineInteractor> interactorProvider;
    /**
     * Supplies the value stored in the presenter's appRowInteractor field, not a field of the same
     * name.
     */
    private final Provider<UserInfoInteractor> combProvider;

    public MineViewPresenterMembersInjector(
            Provider<MineInteractor> interactorProvider,
            Provider<UserInfoInteractor> combProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert combProvider != null;
        this.combProvider = combProvider;
    }

    public static MembersInjector<MinePresenter> create(Provider<MineInteractor> interactorProvider, Provider<UserInfoInteractor> combProvider) {
        return new MineViewPresenterMembersInjector(interactorProvider, combProvider);
    }

    @Override
    public void injectMembers(MinePresenter instance) {
        injectPresenter( instance);
    }

    public void injectPresenter(MinePresenter instance) {
        // A null instance fails fast with a NullPointerException, and neither provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assignments go straight to package-visible fields, which is why this injector lives
            // in the presenter's package.
            instance.mineInteractor = this.interactorProvider.get();
            instance.appRowInteractor = combProvider.get();
        }
    }
}
