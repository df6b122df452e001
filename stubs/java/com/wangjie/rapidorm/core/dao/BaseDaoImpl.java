// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// BaseDao over the current database of DatabaseProcessor and the table mapper registered for the entity class.
package com.wangjie.rapidorm.core.dao;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.engine.database.access.Database;
import com.wangjie.rapidorm.mapping.EntityMapper;
import com.wangjie.rapidorm.util.func.RapidOrmFunc1;

import java.util.List;

public abstract class BaseDaoImpl<T> implements BaseDao<T> {

    protected final Class<T> clazz;

    public BaseDaoImpl(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    protected EntityMapper<T> getTableConfig() {
        return DatabaseProcessor.getInstance().getTableConfig(clazz);
    }

    protected Database getDatabase() {
        return DatabaseProcessor.getInstance().getDb();
    }

    /**
     * Inserts the model, or replaces the stored row with the same primary key.
     */
    @Override
    public void insertOrUpdate(T model) throws Exception {
        getTableConfig().getSaveBuilder().insertOrReplace(getDatabase(), model);
    }

    @Override
    public void delete(T model) throws Exception {
        getTableConfig().getDeleteBuilder().delete(getDatabase(), model);
    }

    @Override
    public List<T> getAll() throws Exception {
        return getTableConfig().getQueryBuilder().queryAll(getDatabase());
    }

    /**
     * Runs the work in one transaction: it is committed only if the work throws nothing.
     */
    public void executeInTx(RapidOrmFunc1 func) throws Exception {
        Database db = getDatabase();
        db.beginTransaction();
        try {
            func.call();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
