/*
 * Generic data-access contract. The typed methods work on whole objects of T, and the raw ones
 * take a table name, ContentValues, a selection with positional arguments, or SQL text. Every
 * method declares Throwable, so callers must catch or pass on any failure.
 */
package com.dalsaria.euthenia.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dalsaria.euthenia.util.task.Task;
import com.dalsaria.euthenia.util.task.Transaction;

import java.util.List;

/**
 * <b>Dao 接口</b>
 */

public interface Dao<T> {

    void insert(T t) throws Throwable;

    void insertAll(T[] ta) throws Throwable;

    void insertList(List<T> list) throws Throwable;

    T find(T t) throws Throwable;

    int update(T t) throws Throwable;

    int delete(T t) throws Throwable;

    int deleteAll(List<T> l) throws Throwable;

    /**
     * The IfAbsent variants take the same inputs as the plain inserts: one object, a list or an
     * array.
     */
    void insertIfAbsent(T t) throws Throwable;

    void insertListIfAbsent(List<T> list) throws Throwable;

    void insertArrayIfAbsent(T[] ta) throws Throwable;

    List<T> queryList(String[] columns, String selection, String[] selectionArgs, String orderBy) throws Throwable;

    T queryFirst(String[] columns, String selection, String[] selectionArgs, String orderBy) throws Throwable;

    int deleteWhere(String whereConditionString, String[] selectionArgs) throws Throwable;

    int updateWhere(ContentValues contentValues, String where, String[] whereArgs) throws Throwable;

    /**
     * Runs a Transaction; runInTransactionWithResult does the same for a Task and returns its
     * value.
     */
    void runInTransaction(Transaction transaction) throws Throwable;

    <R> R runInTransactionWithResult(Task<R> task) throws Throwable;

    /**
     * From here on the methods name the table explicitly instead of working from T.
     */
    long insertRow(String table, ContentValues values) throws Throwable;

    int insertRows(String table, ContentValues[] valueCollection) throws Throwable;

    int deleteFromTable(String table, String whereClause, String[] whereArgs) throws Throwable;

    Cursor query(String table, String[] selectedColumns, String selection, String[] selectionArgs, String orderBy) throws Throwable;

    int updateTable(String table, ContentValues values, String whereClause, String[] whereArgs) throws Throwable;

    void execSql(String sql, Object[] bindArgs) throws Throwable;

    Cursor rawQuery(String sql, String[] selectionArgs) throws Throwable;
}
