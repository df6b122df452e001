/*
 * The transaction body used by BaseDao.save when the thread does not hold the database lock. It
 * inserts the prepared values into the DAO's table under the DAO's monitor, with insertRow's
 * retries on lock contention.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import android.content.ContentValues;

import com.dalsaria.msg.push.util.function.ThrowingAction;

class SaveTransaction implements ThrowingAction {
    final BaseDao dao;
    final ContentValues values;

    SaveTransaction(BaseDao dao, ContentValues contentValues) {
        this.dao = dao;
        this.values = contentValues;
    }

    @Override
    public void invoke() throws Throwable {
        synchronized (dao.lock) {
            dao.insertRow(dao.getTableName(), values);
        }
    }

}
