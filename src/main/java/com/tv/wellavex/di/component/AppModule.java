/*
 * Supplies the PreferenceStore for the interactor component; provideInteractor builds a new
 * PlayerSettingsInteractor on each call, and InteractorModuleFactory is its caller.
 */
package com.tv.wellavex.di.component;

import com.wellavex.provider.bll.interactor.action.PlayerSettingsInteractor;
import com.wellavex.provider.bll.interactor.api.PreferenceStore;
import com.tv.wellavex.TV_application;

public class AppModule {

    private TV_application application;

    public AppModule(TV_application application) {
        this.application = application;
    }

    PreferenceStore provideInteractor() {
        return new PlayerSettingsInteractor();
    }
}
