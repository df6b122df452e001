/*
 * Turns DbModule.createHistoryDao into a Factory of LiveRoomDao: get calls the module every time
 * and turns a null into a NullPointerException, and InteractorComponentImpl wraps it in
 * DoubleCheck so one LiveRoomDao is kept.
 */
package com.wellavex.provider.bll.di.db;

import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class HistoryDaoFactory implements Factory<LiveRoomDao> {
    private final DbModule module;

    public HistoryDaoFactory(DbModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LiveRoomDao get() {
        return Preconditions.checkNotNull(
                module.createHistoryDao(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LiveRoomDao> create(DbModule module) {
        return new HistoryDaoFactory(module);
    }
}
