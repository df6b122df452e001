/*
 * Supplies CinemaDetailAdapter instances for dependency injection: get builds one with the
 * package-private constructor and hands it to the members injector.
 */
package com.tv.wellavex.ui.video.cinemadetail.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CinemaDetailAdapterFactory implements Factory<CinemaDetailAdapter> {
  private final MembersInjector<CinemaDetailAdapter> provider;

  public CinemaDetailAdapterFactory(MembersInjector<CinemaDetailAdapter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public CinemaDetailAdapter get() {
    // Each call yields a new adapter.
    return MembersInjectors.injectMembers(
        provider, new CinemaDetailAdapter());
  }

  public static Factory<CinemaDetailAdapter> create(MembersInjector<CinemaDetailAdapter> provider) {
    return new CinemaDetailAdapterFactory(provider);
  }
}
