/*
 * Supplies PlayerSettingsInteractor's prefs field from a provider; create forwards to the
 * constructor.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.dal.prefs.PrefsHelper;
import dagger.MembersInjector;

public final class PlayerSettingsMembersInjector
    implements MembersInjector<PlayerSettingsInteractor> {
  private final Provider<PrefsHelper> prefsProvider;

  public PlayerSettingsMembersInjector(Provider<PrefsHelper> prefsProvider) {
    // Checked only when assertions are enabled.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PlayerSettingsInteractor> create(
      Provider<PrefsHelper> prefsProvider) {
    return new PlayerSettingsMembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PlayerSettingsInteractor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every preference read and write on the target goes through the PrefsHelper set here, which
    // is taken fresh from the provider on each call.
    instance.prefs = prefsProvider.get();
  }
}
