/*
 * Sets a presenter's interactor field after construction. VarietyPresenterFactory applies it to
 * every new presenter, and both loads need the field.
 */
package com.tv.wellavex.ui.main.variety;

import com.wellavex.provider.bll.interactor.api.FeedInteractor;
import dagger.MembersInjector;

public final class VarietyPresenterMembersInjector implements MembersInjector<VarietyPresenter> {
    private final javax.inject.Provider<FeedInteractor> interactorProvider;

    public VarietyPresenterMembersInjector(javax.inject.Provider<FeedInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<VarietyPresenter> create(javax.inject.Provider<FeedInteractor> interactorProvider) {
        return new VarietyPresenterMembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(VarietyPresenter instance) {
        if (instance == null) {
            // A null presenter throws a NullPointerException with a message instead of being
            // ignored.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = interactorProvider.get();
        }
    }
}
