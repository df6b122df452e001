/*
 * Declares the one accessor, interactor(), through which callers obtain the PreferenceStore.
 */
package com.tv.wellavex.di.component;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;

public interface InteractorComponent {
    PreferenceStore interactor();
}
