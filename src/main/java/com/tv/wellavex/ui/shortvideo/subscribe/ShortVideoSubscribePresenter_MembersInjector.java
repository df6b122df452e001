/*
 * Fills the presenter's two use-case fields after construction, one from each provider; the
 * presenter factory calls it on every new presenter. A null presenter raises NullPointerException,
 * while null providers are rejected only by asserts, which run only when assertions are enabled.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;
import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortVideoSubscribePresenter_MembersInjector implements MembersInjector<ShortVideoSubscribePresenter> {
    private final Provider<ShortVideoSubscribeApi> subscribeUseCaseProvider;
    private final Provider<MainShortVideoApi> classifyUseCaseProvider;

    public ShortVideoSubscribePresenter_MembersInjector(Provider<ShortVideoSubscribeApi> subscribeUseCaseProvider, Provider<MainShortVideoApi> classifyUseCaseProvider) {
        assert subscribeUseCaseProvider != null;
        this.subscribeUseCaseProvider = subscribeUseCaseProvider;
        assert classifyUseCaseProvider != null;
        this.classifyUseCaseProvider = classifyUseCaseProvider;
    }

    public static MembersInjector<ShortVideoSubscribePresenter> create(Provider<ShortVideoSubscribeApi> subscribeUseCaseProvider, Provider<MainShortVideoApi> classifyUseCaseProvider) {
        return new ShortVideoSubscribePresenter_MembersInjector(subscribeUseCaseProvider, classifyUseCaseProvider);
    }

    @Override
    public void injectMembers(ShortVideoSubscribePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both fields are package-private, which lets this class set them directly; loadPage
            // needs subscribeUseCase and loadClassify needs classifyUseCase to be non-null.
            instance.subscribeUseCase = this.subscribeUseCaseProvider.get();
            instance.classifyUseCase = this.classifyUseCaseProvider.get();
        }
    }

}
