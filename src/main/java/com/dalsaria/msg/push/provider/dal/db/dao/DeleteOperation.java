/*
 * The transaction body for BaseDao.delete. It takes the DAO's monitor, deletes the matching rows
 * from the DAO's table and returns the count to callInTransaction. Unlike inserts, it is not
 * retried on lock contention.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import com.dalsaria.msg.push.util.function.ThrowingSupplier;

class DeleteOperation implements ThrowingSupplier<Integer> {
    final BaseDao dao;
    final String whereClause;
    final String[] whereArgs;

    DeleteOperation(BaseDao baseDao, String whereClause, String[] whereArgs) {
        this.dao = baseDao;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public Integer get() throws Throwable {
        return delete();
    }

    public Integer delete() throws Throwable {
        synchronized (dao.lock) {
            return dao.deleteRows(dao.getTableName(), whereClause, whereArgs);
        }
    }
}
