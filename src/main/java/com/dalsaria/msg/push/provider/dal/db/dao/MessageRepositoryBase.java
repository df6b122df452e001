/*
 * Storage contract for entities of type T: lookup by example, save, delete by SQL where clause,
 * and raw query. All four methods declare Throwable, so callers must handle any failure.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import android.support.annotation.Nullable;

import java.util.List;

public interface MessageRepositoryBase<T> {

    @Nullable
    T findFirst(T entity) throws Throwable;

    void save(T entity) throws Throwable;

    int delete(@Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable;

    List<T> query(@Nullable String[] columns,
                  @Nullable String whereClause,
                  @Nullable String[] whereArgs,
                  @Nullable String orderBy) throws Throwable;
}
