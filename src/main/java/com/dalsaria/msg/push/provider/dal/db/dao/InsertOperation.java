/*
 * The task that BaseDao.insertRow wraps in RetryExecutor. It inserts the values into the given
 * table with insertOrThrow, so a failed insert throws instead of returning -1, and it returns the
 * new row id. It takes no lock itself, because BaseDao calls it while holding its monitor.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import android.content.ContentValues;

import com.dalsaria.msg.push.util.function.ThrowingSupplier;

class InsertOperation implements ThrowingSupplier<Long> {
    final BaseDao dao;
    final String tableName;
    final ContentValues values;

    InsertOperation(BaseDao dao, String tableName, ContentValues values) {
        this.dao = dao;
        this.tableName = tableName;
        this.values = values;
    }

    @Override
    public Long get() throws Throwable {
        return insert();
    }

    public Long insert() throws Throwable {
        return dao.getDatabase().insertOrThrow(tableName, null, values);
    }
}
