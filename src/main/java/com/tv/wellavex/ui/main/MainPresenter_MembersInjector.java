/*
 * Fills MainPresenter's interactor field from a MainApi provider; MainPresenter_Factory runs it
 * right after constructing a presenter.
 */
package com.tv.wellavex.ui.main;

import com.wellavex.provider.bll.interactor.api.MainApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<MainApi> interactorProvider;

    public MainPresenter_MembersInjector(Provider<MainApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<MainPresenter> create(Provider<MainApi> interactorProvider) {
        return new MainPresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        // A null presenter is rejected with a NullPointerException carrying a clear message,
        // instead of failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the package-private field directly, so this class must stay in the presenter's
        // package.
        instance.interactor = interactorProvider.get();
    }
}
