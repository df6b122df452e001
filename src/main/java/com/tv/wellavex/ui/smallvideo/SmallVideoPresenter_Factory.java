/*
 * Builds a new presenter on each get(). The view comes from its provider and goes into the
 * constructor. The members injector then sets the injected fields on that instance, which is
 * returned.
 */
package com.tv.wellavex.ui.smallvideo;

import javax.inject.Provider;
import com.dalsaria.mvparchitecture.view.View2;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SmallVideoPresenter_Factory implements Factory<SmallVideoPresenter> {
  private final MembersInjector<SmallVideoPresenter> membersInjector;

  private final Provider<View2> viewProvider;

  public SmallVideoPresenter_Factory(
      MembersInjector<SmallVideoPresenter> membersInjector, Provider<View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SmallVideoPresenter get() {
    // Constructor first, fields second, so videoInteractor is still null inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new SmallVideoPresenter(viewProvider.get()));
  }

  public static Factory<SmallVideoPresenter> create(
      MembersInjector<SmallVideoPresenter> membersInjector, Provider<View2> viewProvider) {
    return new SmallVideoPresenter_Factory(membersInjector, viewProvider);
  }
}
