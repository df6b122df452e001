/*
 * Contract for the core component: it hands out the shared PrefsHelper and fills a
 * PlayerSettingsInteractor's dependencies.
 */
package com.wellavex.provider.bll.cache;

import com.wellavex.provider.bll.interactor.action.PlayerSettingsInteractor;
import com.wellavex.provider.dal.prefs.PrefsHelper;

public interface CoreComponent {  //核心构建提供者规则
  PrefsHelper getPrefs();  //依赖于 PrefsHelper

  void inject(PlayerSettingsInteractor playerSettingsInteractor);  //注入依赖 PlayerSettingsInteractor
}
