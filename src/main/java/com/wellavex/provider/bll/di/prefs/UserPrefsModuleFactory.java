/*
 * Wraps UserPrefsModule as a Dagger Factory. Each get() re-reads the stored global user id and
 * builds a new PrefsHelper named from it, so the id stored at call time picks the file.
 */
package com.wellavex.provider.bll.di.prefs;

import com.wellavex.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPrefsModuleFactory implements Factory<PrefsHelper> {
    private final UserPrefsModule module;

    public UserPrefsModuleFactory(UserPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PrefsHelper get() {
        return Preconditions.checkNotNull(
                module.provideUserPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsHelper> create(UserPrefsModule module) {
        return new UserPrefsModuleFactory(module);
    }
}
