/*
 * Dagger factory for VipPresenter: each get() builds a new presenter around the provided view,
 * then runs the members injector to set its interactor before returning it.
 */
package com.tv.wellavex.ui.main.vip;

import javax.inject.Provider;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipPresenterFactory implements Factory<VipPresenter> {
  private final MembersInjector<VipPresenter> membersInjector;

  private final Provider<View2> viewProvider;

  public VipPresenterFactory(MembersInjector<VipPresenter> membersInjector, Provider<View2> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public VipPresenter get() {  
    // The provided View2 must be a VipViewContract, or the cast in the presenter's constructor
    // throws ClassCastException.
    return MembersInjectors.injectMembers(membersInjector, new VipPresenter(viewProvider.get()));  
  }

  public static Factory<VipPresenter> create(MembersInjector<VipPresenter> membersInjector, Provider<View2> viewProvider) {  
      return new VipPresenterFactory(membersInjector, viewProvider);
  }
}
