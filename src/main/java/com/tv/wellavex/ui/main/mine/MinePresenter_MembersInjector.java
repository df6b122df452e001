/*
 * Sets the package-visible interactor field of a MinePresenter from a Provider of MineInteractor,
 * the kind of injector MinePresenter_Factory runs right after constructing a presenter.
 */
package com.tv.wellavex.ui.main.mine;

import com.wellavex.provider.bll.interactor.api.MineInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
    private final Provider<MineInteractor> interactorProvider;

    @Override
    public void injectMembers(MinePresenter minePresenter) {
        injectFields(minePresenter);
    }

    public MinePresenter_MembersInjector(Provider<MineInteractor> interactorProvider) {
        // The assert checks only when assertions are enabled at run time; otherwise a null
        // provider is stored and fails later in injectFields.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<MinePresenter> create(Provider<MineInteractor> interactorProvider) {
        return new MinePresenter_MembersInjector(interactorProvider);
    }

    public void injectFields(MinePresenter instance) {
        // A null instance throws NullPointerException with a message instead of being ignored.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = this.interactorProvider.get();
        }
    }
}
