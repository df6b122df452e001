/*
 * Fills a presenter's interactor field after construction. TeleplayPresenterFactory calls it for
 * each new presenter, and both loads depend on the field.
 */
package com.tv.wellavex.ui.main.teleplay;

import com.wellavex.provider.bll.interactor.api.TeleplayRowInteractor;
import dagger.MembersInjector;

public final class TeleplayPresenterMembersInjector implements MembersInjector<TeleplayPresenter> {
    private final javax.inject.Provider<TeleplayRowInteractor> interactorProvider;

    public TeleplayPresenterMembersInjector(javax.inject.Provider<TeleplayRowInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<TeleplayPresenter> create(javax.inject.Provider<TeleplayRowInteractor> interactorProvider) {
        return new TeleplayPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(TeleplayPresenter instance) {
        if (instance == null) {
            // A null presenter throws a NullPointerException with a message instead of being
            // skipped.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = interactorProvider.get();
        }
    }
}
