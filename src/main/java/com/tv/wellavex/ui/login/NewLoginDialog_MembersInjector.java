package com.tv.wellavex.ui.login;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewLoginDialog_MembersInjector implements MembersInjector<NewLoginDialog> {
	private final Provider<LoginPresenter> presenter7Provider;

	public NewLoginDialog_MembersInjector(Provider<LoginPresenter> presenter7Provider) {
		// The assert only runs with assertions enabled. Otherwise a null provider fails later at
		// get().
		assert presenter7Provider != null;
		this.presenter7Provider = presenter7Provider;
	}

	public static MembersInjector<NewLoginDialog> create(Provider<LoginPresenter> presenter7Provider) {
		return new NewLoginDialog_MembersInjector(presenter7Provider);
	}

	@Override
	public void injectMembers(NewLoginDialog instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Takes a new value from the provider on every call.
		instance.presenter = presenter7Provider.get();
	}
}
