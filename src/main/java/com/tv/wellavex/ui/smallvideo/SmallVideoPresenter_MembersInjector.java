/*
 * Sets the presenter's videoInteractor from a Provider of SmallVideoApi, calling get() once per
 * injection; a null target throws NullPointerException before the provider is touched.
 */
package com.tv.wellavex.ui.smallvideo;

import javax.inject.Provider;
import com.wellavex.provider.bll.interactor.api.SmallVideoApi;
import dagger.MembersInjector;

public final class SmallVideoPresenter_MembersInjector implements MembersInjector<SmallVideoPresenter> {
  private final Provider<SmallVideoApi> presenterProvider;

  public SmallVideoPresenter_MembersInjector(Provider<SmallVideoApi> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SmallVideoPresenter> create(
      Provider<SmallVideoApi> presenterProvider) {
        return new SmallVideoPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SmallVideoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Until this runs, the presenter has no interactor for loadVideos to call.
    instance.videoInteractor = presenterProvider.get();
  }
}
