/*
 * A Dagger MembersInjector that sets a presenter's package-visible interactor field from a
 * SportApi provider, throwing NullPointerException for a null presenter.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.wellavex.provider.bll.interactor.api.SportApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendPresenterInjector implements MembersInjector<RecommendPresenter> {
    private final Provider<SportApi> interactorProvider;

    public RecommendPresenterInjector(Provider<SportApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<RecommendPresenter> create(Provider<SportApi> interactorProvider) {
        return new RecommendPresenterInjector(interactorProvider);
    }

    @Override
    public void injectMembers(RecommendPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Until this assignment runs, interactor stays null and every load method on the
            // presenter fails when it calls the API.
            instance.interactor = this.interactorProvider.get();
        }
    }
}
