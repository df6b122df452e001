/*
 * Supplies the activity's presenter field from a Provider during injection. A null activity raises
 * NullPointerException; a null provider is rejected only by the assert, which runs only when
 * assertions are enabled.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoSubscribeInfoActivity_MembersInjector implements MembersInjector<ShortVideoSubscribeInfoActivity> {
    private final Provider<ShortVideoSubscribePresenter> presenterProvider;

    public ShortVideoSubscribeInfoActivity_MembersInjector(Provider<ShortVideoSubscribePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShortVideoSubscribeInfoActivity> create(Provider<ShortVideoSubscribePresenter> presenterProvider) {
        return new ShortVideoSubscribeInfoActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShortVideoSubscribeInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // presenter is package-private, which lets this class in the same package assign it
            // directly; each injection takes a fresh value from the provider.
            instance.presenter = this.presenterProvider.get();
        }
    }

}
