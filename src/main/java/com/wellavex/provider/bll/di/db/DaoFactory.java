/*
 * Adapts DbModule.createDao into a Dagger Factory: each get calls the module again and rejects a
 * null result with a NullPointerException, so caching is left to the DoubleCheck wrapper that
 * InteractorComponentImpl puts around it.
 */
package com.wellavex.provider.bll.di.db;

import com.wellavex.provider.dal.db.dao.contract.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 由 {@link DbModule} 提供 {@link UserDao} 实例。
 */
@SuppressWarnings("all")
public final class DaoFactory implements Factory<UserDao> {
    private final DbModule module;
  
    public DaoFactory(DbModule module) {
    assert module != null;
    this.module = module;
  }
  
    @Override
    public UserDao get() {  //获取对象具体实现类
    return Preconditions.checkNotNull(
            module.createDao(),  //由 DbModule 提供
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<UserDao> create(DbModule module) {
    return new DaoFactory(module);  //建立对象
  }
}
