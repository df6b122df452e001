package com.wellavex.provider.bll.interactor.action;

import a.a.a_2;
import com.wellavex.provider.dal.prefs.PrefsHelper;
import dagger.MembersInjector;

/**
 * Fills PlayerSettingsInteractor.prefs, which must stay non-private for this direct assignment.
 */
public final class PlayerSettingsMembersInjector
    implements MembersInjector<PlayerSettingsInteractor> {
  private final a_2<PrefsHelper> prefsProvider;

  public PlayerSettingsMembersInjector(a_2<PrefsHelper> prefsProvider) {
    // Checked only when assertions are enabled.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PlayerSettingsInteractor> create(
      a_2<PrefsHelper> prefsProvider) {
    return new PlayerSettingsMembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PlayerSettingsInteractor instance) {
    // A null target is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.b();
  }
}
