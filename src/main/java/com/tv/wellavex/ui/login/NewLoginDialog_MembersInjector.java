/*
 * Dagger members injector that fills a NewLoginDialog's presenter field from a Provider. create
 * wraps the provider. injectMembers throws NullPointerException for a null dialog, and otherwise
 * assigns whatever presenterProvider.get() returns on that call.
 */
package com.tv.wellavex.ui.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewLoginDialog_MembersInjector implements MembersInjector<NewLoginDialog> {
	private final Provider<LoginPresenter> presenterProvider;

	public NewLoginDialog_MembersInjector(Provider<LoginPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<NewLoginDialog> create(Provider<LoginPresenter> presenterProvider) {
		return new NewLoginDialog_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(NewLoginDialog instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
