/*
 * Wraps PrefsModule as a Dagger Factory. Each get() calls providePrefs(), which builds a new
 * PrefsHelper over the global preferences file, and throws a NullPointerException if the module
 * returns null.
 */
package com.wellavex.provider.bll.di.prefs;

import com.wellavex.provider.dal.prefs.PrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsModuleFactory implements Factory<PrefsHelper> {
    private final PrefsModule module;

    public PrefsModuleFactory(PrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PrefsHelper get() {
        return Preconditions.checkNotNull(
                module.providePrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsHelper> create(PrefsModule module) {
        return new PrefsModuleFactory(module);
    }
}
