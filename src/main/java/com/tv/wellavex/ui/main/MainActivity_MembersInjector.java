/*
 * Field-injects KSMainActivity: it keeps a provider for MainPresenter and, when asked to inject an
 * activity, assigns the activity a presenter taken from that provider. The static create method is
 * a shortcut for the constructor.
 */
package com.tv.wellavex.ui.main;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the activity's mainPresenter from the provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<KSMainActivity> {
    private final Provider<MainPresenter> mainPresenterProvider;

    public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
        // Java asserts run only when assertions are enabled, so otherwise a null provider passes
        // here and fails later in injectMembers.
        assert mainPresenterProvider != null;
        this.mainPresenterProvider = mainPresenterProvider;
    }

    public static MembersInjector<KSMainActivity> create(Provider<MainPresenter> mainPresenterProvider) {
        return new MainActivity_MembersInjector(mainPresenterProvider);
    }

    @Override
    public void injectMembers(KSMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider decides whether each call yields a new presenter; MainPresenter_Factory
        // builds a new one on every get.
        instance.mainPresenter = mainPresenterProvider.get();
    }
}
