/*
 * Implements InteractorComponent by wiring AppModule's provider through a DoubleCheck, so one
 * PreferenceStore is created lazily and reused. Builder must receive a non-null AppModule before
 * build(), or build() throws IllegalStateException.
 */
package com.tv.wellavex.di.component;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInteractorComponent implements InteractorComponent {
  private Provider<PreferenceStore> interactorProvider;

  private DaggerInteractorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck memoizes the factory, so provideInteractor runs only on the first interactor()
   * call of this component.
   */
  private void initialize(final Builder builder) {
    this.interactorProvider =
        DoubleCheck.provider(InteractorModuleFactory.create(builder.appModule));
  }

  @Override
  public PreferenceStore interactor() {
    return interactorProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public InteractorComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInteractorComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      // Passing null throws NullPointerException here rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
