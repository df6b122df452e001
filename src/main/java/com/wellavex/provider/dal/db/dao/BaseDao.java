package com.wellavex.provider.dal.db.dao;

/**
 * 数据库Dao的基类: the RapidORM Dao of one model class, with a lock that serialises its saves.
 * Each Dao passes the class of its model, which must match the type argument.
 */
public abstract class BaseDao<T> extends com.wangjie.rapidorm.core.dao.BaseDaoImpl<T> {

    /**
     * Saves through TransactionTask hold this lock, so they run one at a time.
     */
    final Object lock = this;

    public BaseDao(Class<T> clazz) {
        super(clazz);
    }

    /**
     * Inserts the model, or replaces its stored row; a null model is not saved.
     *
     * @return whether the model was saved
     */
    @SuppressWarnings("unchecked")
    boolean saveInTransaction(Object model) throws Exception {
        if (model == null) {
            return false;
        }
        insertOrUpdate((T) model);
        return true;
    }
}
