/*
 * Dagger members injector that sets VipPresenter's interactor field from a provider after
 * construction, so the presenter's constructor needs only the view.
 */
package com.tv.wellavex.ui.main.vip;

import javax.inject.Provider;
import com.wellavex.provider.bll.interactor.api.HomeTopRecommendApi;
import dagger.MembersInjector;

public final class VipPresenterMembersInjector implements MembersInjector<VipPresenter> {
  private final Provider<HomeTopRecommendApi> interactorProvider;

  public VipPresenterMembersInjector(Provider<HomeTopRecommendApi> interactorProvider) {  
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<VipPresenter> create(Provider<HomeTopRecommendApi> interactorProvider) {  
      return new VipPresenterMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(VipPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // loadTopRecommend and loadHomeRows both call this interactor, so it must be set before either
    // load runs.
    instance.interactor = interactorProvider.get();
  }
}
