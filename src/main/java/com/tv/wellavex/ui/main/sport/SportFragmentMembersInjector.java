/*
 * A Dagger members injector that fills SportFragment's package-visible presenter field from a
 * Provider. SportFragment.onCreate needs this injection done before it calls presenter.attachView.
 */
package com.tv.wellavex.ui.main.sport;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SportFragmentMembersInjector implements MembersInjector<SportFragment> {
	private final Provider<SportPresenter> presenterProvider;

	public SportFragmentMembersInjector(Provider<SportPresenter> presenterProvider) {

		// A Java assert runs only when assertions are enabled. Otherwise a null provider is first
		// noticed when injectMembers calls get.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SportFragment> create(
			Provider<SportPresenter> presenterProvider) {
		return new SportFragmentMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SportFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}

		// Each injection calls get again; whether that yields a new presenter depends on the
		// provider.
		instance.presenter = presenterProvider.get();
	}
}
