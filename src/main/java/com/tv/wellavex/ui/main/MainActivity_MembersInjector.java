package com.tv.wellavex.ui.main;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the activity's presenter9 from the provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<KSMainActivity> {
    private final Provider<MainPresenter> presenter9Provider;

    public MainActivity_MembersInjector(Provider<MainPresenter> presenter9Provider) {
        // The assert only runs when assertions are enabled; otherwise a null provider fails at
        // injection time.
        assert presenter9Provider != null;
        this.presenter9Provider = presenter9Provider;
    }

    public static MembersInjector<KSMainActivity> create(Provider<MainPresenter> presenter9Provider) {
        return new MainActivity_MembersInjector(presenter9Provider);
    }

    @Override
    public void injectMembers(KSMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh provider call on each injection.
        instance.presenter9 = presenter9Provider.get();
    }
}
