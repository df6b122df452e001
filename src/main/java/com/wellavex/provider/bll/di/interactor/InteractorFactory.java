/*
 * Turns InteractorModule.createInteractor into a Factory of TagHolder. Each get returns whatever
 * the module gives, a fresh TagHolder with the module shown here, and a null result is rejected
 * with a NullPointerException carrying the message below.
 */
package com.wellavex.provider.bll.di.interactor;

import com.wellavex.provider.bll.interactor.constant.TagHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides {@link TagHolder} instances from {@link InteractorModule}.
 */
@SuppressWarnings("all")
public final class InteractorFactory implements Factory<TagHolder> {
    private final InteractorModule module;
  
    public InteractorFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }
  
    @Override
    public TagHolder get() {  //实现获取方法
    return Preconditions.checkNotNull(
        module.createInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

    public static Factory<TagHolder> create(InteractorModule module) {  //对象创建
    return new InteractorFactory(module);
  }
}
