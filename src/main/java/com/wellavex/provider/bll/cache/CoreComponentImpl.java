/*
 * Supplies the app's shared PrefsHelper and injects PlayerSettingsInteractor using Dagger's
 * runtime classes. The builder takes a PrefsModule or makes a default one. initialize wraps the
 * module's factory in DoubleCheck, so the first lookup creates the PrefsHelper and later lookups
 * reuse it. The player settings injector is built over that same provider.
 */
package com.wellavex.provider.bll.cache;

import com.wellavex.provider.bll.di.prefs.PrefsModule;
import com.wellavex.provider.bll.di.prefs.PrefsModuleFactory;
import com.wellavex.provider.bll.interactor.action.PlayerSettingsInteractor;
import com.wellavex.provider.bll.interactor.action.PlayerSettingsMembersInjector;
import com.wellavex.provider.dal.prefs.PrefsHelper;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * App配置依赖注入
 */

@SuppressWarnings("all")
public final class CoreComponentImpl implements CoreComponent {
  private Provider<PrefsHelper> prefsProvider;

  private MembersInjector<PlayerSettingsInteractor> playerSettingsInjector;

  private CoreComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.prefsProvider =
        DoubleCheck.provider(PrefsModuleFactory.create(builder.prefsModule)); //建立提供规则 Prefs 接口 即为 prefsHelper
    // Must come after prefsProvider is set, since the injector keeps the provider reference it
    // receives.
    this.playerSettingsInjector = PlayerSettingsMembersInjector.create(prefsProvider);
  }

  @Override
  public PrefsHelper getPrefs() {  //建立 Prefs 依赖接口
    return prefsProvider.get();
  }

  @Override
  public void inject(PlayerSettingsInteractor target) {  //接口注入依赖 PlayerSettingsInteractor
    playerSettingsInjector.injectMembers(target);
  }

  public static final class Builder {
    private PrefsModule prefsModule;

    private Builder() {
    }

    public CoreComponent build() {
      // Covers the case where prefsModule was never called, so build never lacks a module.
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }

      return new CoreComponentImpl(this);
    }

    public Builder prefsModule(PrefsModule prefsModule) {
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }
  }
}
