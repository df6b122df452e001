/*
 * Fills AppRecommendPresenter's interactor field from its provider. AppRecommendPresenter_Factory
 * runs it right after construction, so loadDetail and reportStatus have an interactor to call.
 * Each injection asks the provider again. A null presenter raises NullPointerException, and the
 * provider null check runs only with assertions enabled.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import com.wellavex.provider.bll.interactor.api.AppRecommendDetailApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppRecommendPresenter_MembersInjector implements MembersInjector<AppRecommendPresenter> {
    private final Provider<AppRecommendDetailApi> interactorProvider;

    public AppRecommendPresenter_MembersInjector(Provider<AppRecommendDetailApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<AppRecommendPresenter> create(Provider<AppRecommendDetailApi> interactorProvider) {
        return new AppRecommendPresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(AppRecommendPresenter instance) {
        injectInteractor(instance);
    }

    public void injectInteractor(AppRecommendPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.interactor = interactorProvider.get();
        }
    }
}
