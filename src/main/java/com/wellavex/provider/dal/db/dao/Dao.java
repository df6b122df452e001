/*
 * Typed DAO contract inheriting RapidORM's BaseDao with no added members.
 */
package com.wellavex.provider.dal.db.dao;

public interface Dao<T> extends com.wangjie.rapidorm.core.dao.BaseDao<T> {
}
