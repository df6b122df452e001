// Stand-in for RapidORM (com.wangjie.rapidorm), which no registry serves.
// Reads and writes one entity type in its table.
package com.wangjie.rapidorm.core.dao;

import java.util.List;

public interface BaseDao<T> {

    void insertOrUpdate(T model) throws Exception;

    void delete(T model) throws Exception;

    List<T> getAll() throws Exception;
}
