/*
 * Provides a generic SQLite data-access base for one entity type. Subclass hooks turn entities
 * into ContentValues and cursor rows back into entities, and the operations run against the
 * database that DatabaseManager returns. Before most writes the code checks whether the current
 * thread already holds the database lock. If it does, the work runs directly under the instance
 * monitor; if not, the same work runs inside a new transaction. Inserts and updates go through
 * LockRetry, while deletes, queries and raw SQL make one attempt. Find, update, delete and the
 * insert-if-absent methods locate rows through a where clause built from the subclass's key
 * values.
 */
package com.dalsaria.euthenia.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.euthenia.data.local.database.query.WhereClause;
import com.dalsaria.euthenia.data.local.database.util.CursorUtils;
import com.dalsaria.euthenia.database.retry.DatabaseManager;
import com.dalsaria.euthenia.database.retry.LockRetry;
import com.dalsaria.euthenia.util.CollectionUtils;
import com.dalsaria.euthenia.util.task.Task;
import com.dalsaria.euthenia.util.task.Transaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <b>Base Dao</b>
 */

public abstract class BaseDao<T> implements Dao<T> {
    private static final String TAG = "f";

    // 锁对象
    final Object lock = this;

    /**
     * Table used by every entity-level operation; it is called afresh on each operation rather
     * than cached.
     */
    @NonNull
    protected abstract String tableName();

    // 将对象转换为插入用的 ContentValues
    @NonNull
    protected abstract ContentValues toInsertValues(T t);

    // 将对象转换为更新用的 ContentValues
    @NonNull
    protected abstract ContentValues toUpdateValues(T t);

    // 将对象转换为数据库主健字段的 keyValue，子类仅需覆写主键
    @Nullable
    protected abstract ContentValues toKeyValues(T t);

    /**
     * A null entity is ignored, and the values are built before any lock is taken. Inside a
     * caller's transaction the lock is already held, so the row is written directly; otherwise the
     * insert gets its own transaction. insertWithRetry uses insertOrThrow, so a failed insert
     * throws instead of returning -1.
     */
    @Override
    public void insert(@NonNull final T t) throws Throwable {
        if (t == null) {
            return;
        }

        // 调用具体实现类的方法
        final ContentValues values = toInsertValues(t);

        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                insertWithRetry(tableName(), values);
            }
        } else {
            runInTransaction(new Transaction() {
                @Override
                public void execute() throws Throwable {
                    synchronized (lock) {
                        insertWithRetry(tableName(), values);
                    }
                }
            });
        }
    }

    /**
     * An array that CollectionUtils reports as empty returns early; the rest is handed to
     * insertList as a fixed-size list view.
     */
    @Override
    public void insertAll(@NonNull final T[] ta) throws Throwable {
        if (CollectionUtils.isEmpty(ta)) {
            return;
        }
        insertList(Arrays.asList(ta));
    }

    /**
     * Every entity is converted before any row is written, so an exception from toInsertValues
     * leaves the table untouched. For example, 3 entities give 3 ContentValues and then 3
     * insertRow calls, all committed by the single transaction in insertRows.
     */
    @Override
    public void insertList(@NonNull List<T> list) throws Throwable {
        if (list == null) {
            return;
        }
        final int size = list.size();
        if (size <= 0) {
            return;
        }
        ContentValues[] contentValues = new ContentValues[size];
        for (int i = 0; i < size; i++) {
            contentValues[i] = toInsertValues(list.get(i));
        }
        insertRows(tableName(), contentValues);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 查询 相关接口
    ///////////////////////////////////////////////////////////////////////////
    @Nullable
    @Override
    public T find(@Nullable T t) throws Throwable {
        // Matches on key values only; a null entity or an entity with no usable key returns null.
        // If several rows match, the first row the cursor yields wins, and with a null orderBy
        // that order is unspecified.
        if (t == null) {
            return null;
        }

        // 构造 where 子句
        final WhereClause whereClause = buildWhereClause(t);
        if (whereClause == null) {
            return null;
        }
        List<T> list = queryList(null, whereClause.getClause(), whereClause.getArgs(), null);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Returns the number of rows changed. A result of 0 can mean a null entity, no usable key, or
     * no matching row; these cases are not told apart.
     */
    @Override
    public int update(@Nullable T t) throws Throwable {
        if (t == null) {
            return 0;
        }

        // 调用具体实现类的方法
        final ContentValues values = toUpdateValues(t);

        // 构造 where 子句
        final WhereClause whereClause = buildWhereClause(t);
        if (whereClause != null) {
            if (database().isDbLockedByCurrentThread()) {
                // Simple case: We're in a transaction which is holding the db lock.
                // 加锁
                synchronized (lock) {
                    return updateWithRetry(tableName(), values, whereClause.getClause(), whereClause.getArgs());
                }
            } else {
                return runInTransactionWithResult(new Task<Integer>() {
                    @Override
                    public Integer call() throws Throwable {
                        synchronized (lock) {
                            return updateWithRetry(tableName(), values, whereClause.getClause(), whereClause.getArgs());
                        }
                    }
                });
            }
        }
        return 0;
    }

    /**
     * Returns 0 without touching the table when no where clause can be built, which also covers a
     * null entity.
     */
    @Override
    public int delete(@NonNull T t) throws Throwable {
        // 构造 where 子句
        final WhereClause whereClause = buildWhereClause(t);
        if (whereClause != null) {
            return deleteWhere(whereClause.getClause(), whereClause.getArgs());
        }
        return 0;
    }

    /**
     * The deletes share one outer transaction, so each inner deleteWhere sees the lock held and
     * runs directly, and any exception aborts the whole batch. The total adds the per-entity
     * counts: if a matches 1 row and b matches 2, the result is 3. A null list throws
     * NullPointerException at the loop.
     */
    @Override
    public int deleteAll(final List<T> l) throws Throwable {
        return runInTransactionWithResult(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                int total = 0;
                for (T t : l) {
                    total += delete(t);
                }
                return total;
            }
        });
    }

    /**
     * updateIfPresent either updates an existing row and returns null, or returns the entity when
     * it has no key or no match; only in the second case is it inserted. The lookup and the insert
     * are separate calls with no shared transaction here.
     */
    @Override
    public void insertIfAbsent(@NonNull final T t) throws Throwable {
        if (t == null) {
            return;
        }
        T result = updateIfPresent(t);
        if (result != null) {
            insert(result);
        }
    }

    /**
     * Existing rows are updated one at a time during the walk. Only the entities with no match are
     * collected and then inserted together in one insertList transaction. The list is created
     * lazily, so input that is entirely present allocates nothing.
     */
    @Override
    public void insertListIfAbsent(@NonNull List<T> list) throws Throwable {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<T> insertList = null;
        for (T l : list) {
            T result = updateIfPresent(l);
            if (result != null) {
                if (insertList == null) {
                    insertList = new ArrayList<>();
                }
                insertList.add(l);
            }
        }
        if (insertList != null && !insertList.isEmpty()) {
            insertList(insertList);
        }
    }

    @Override
    public void insertArrayIfAbsent(@NonNull T[] ta) throws Throwable {
        if (CollectionUtils.isEmpty(ta)) {
            return;
        }
        insertListIfAbsent(Arrays.asList(ta));
    }


    /**
     * update一个元素
     *
     * @return 如果存在返回null，如果不存在返回t
     */
    @Nullable
    private T updateIfPresent(final T t) throws Throwable {
        if (t == null) {
            return null;
        }
        // 构造 where 子句
        final WhereClause whereClause = buildWhereClause(t);
        // With no key values there is nothing to match, so the entity counts as absent and goes
        // back to the caller for insertion.
        if (whereClause == null) {
            return t;
        }
        final String clause = whereClause.getClause();
        final String[] args = whereClause.getArgs();
        // Existence is decided by running the keyed query and checking whether it returns any row.
        List<T> list = queryList(null, clause, args, null);
        if (list == null || list.isEmpty()) {
            return t;
        }
        final ContentValues values = toUpdateValues(t);
        // The updated-row count is ignored; once a match was found, the entity is reported as
        // present.
        updateTable(tableName(), values, clause, args);
        return null;
    }

    /**
     * Always returns a non-null list, which is empty when the cursor is null or has no rows. A
     * null selection reads the whole table. The cursor is closed in finally even if cursorToEntity
     * throws.
     */
    @Override
    public List<T> queryList(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        List<T> list = new ArrayList<>();

        Cursor cursor = queryWithRetry(tableName(), columns, selection, selectionArgs, orderBy);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(cursorToEntity(cursor));
                }
            }
        } finally {
            CursorUtils.close(cursor);
        }

        return list;
    }

    /**
     * Builds the full list and returns its first element, or null when the list is empty.
     */
    @Override
    @Nullable
    public T queryFirst(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        List<T> list = queryList(columns, selection, selectionArgs, orderBy);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Following SQLiteDatabase.delete, a null where clause removes every row in the table, and the
     * return value is the number of rows removed.
     */
    @Override
    public int deleteWhere(@Nullable final String whereConditionString, @Nullable final String[] selectionArgs) throws Throwable {
        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                return deleteRows(tableName(), whereConditionString, selectionArgs);
            }
        } else {
            return runInTransactionWithResult(new Task<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return deleteRows(tableName(), whereConditionString, selectionArgs);
                    }
                }
            });
        }
    }

    /**
     * Unlike deletes, this goes through LockRetry, so a SQLiteDatabaseLockedException is retried
     * before it propagates.
     */
    @Override
    public int updateWhere(@Nullable final ContentValues contentValues, @Nullable final String where, @Nullable final String[] whereArgs) throws Throwable {
        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                return updateWithRetry(tableName(), contentValues, where, whereArgs);
            }
        } else {
            return runInTransactionWithResult(new Task<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return updateWithRetry(tableName(), contentValues, where, whereArgs);
                    }
                }
            });
        }
    }

    // 事务执行
    @Override
    public void runInTransaction(@NonNull Transaction transaction) throws Throwable {
        // setTransactionSuccessful is reached only if execute returns normally, so any throw makes
        // endTransaction roll back. Nested calls join the outer transaction, which commits only if
        // every level was marked successful.
        SQLiteDatabase database = database();
        database.beginTransaction();
        try {
            transaction.execute();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same begin, mark, end sequence as runInTransaction, but the task's value is returned after
     * the transaction has ended.
     */
    @Override
    public <R> R runInTransactionWithResult(@NonNull Task<R> task) throws Throwable {
        SQLiteDatabase database = database();
        R result;
        database.beginTransaction();
        try {
            result = task.call();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    /**
     * Returns the new row ID from insertOrThrow. The table parameter allows writes to tables other
     * than tableName().
     */
    @Override
    public long insertRow(final String table, @Nullable final ContentValues values) throws Throwable {
        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                return insertWithRetry(table, values);
            }
        } else {
            return runInTransactionWithResult(new Task<Long>() {
                @Override
                public Long call() throws Throwable {
                    synchronized (lock) {
                        return insertWithRetry(table, values);
                    }
                }
            });
        }
    }

    /**
     * Returns the array length rather than a counted result. Each insert throws on failure, so
     * reaching the return means every row was written. An empty array commits an empty transaction
     * and returns 0.
     */
    @Override
    public int insertRows(final String table, @NonNull final ContentValues[] valueCollection) throws Throwable {
        return runInTransactionWithResult(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                for (final ContentValues values : valueCollection) {
                    insertRow(table, values);
                }
                return valueCollection.length;
            }
        });
    }

    /**
     * Table-parameterised form of deleteWhere with the same rule of lock or transaction.
     */
    @Override
    public int deleteFromTable(final String table, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                return deleteRows(table, whereClause, whereArgs);
            }
        } else {
            return runInTransactionWithResult(new Task<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return deleteRows(table, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    /**
     * Reads take no lock and no transaction. The caller owns the returned cursor and must close
     * it.
     */
    @Override
    public Cursor query(String table, @Nullable String[] selectedColumns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        return queryWithRetry(table, selectedColumns, selection, selectionArgs, orderBy);
    }

    @Override
    public int updateTable(final String table, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                return updateWithRetry(table, values, whereClause, whereArgs);
            }
        } else {
            return runInTransactionWithResult(new Task<Integer>() {
                @Override
                public Integer call() throws Throwable {
                    synchronized (lock) {
                        return updateWithRetry(table, values, whereClause, whereArgs);
                    }
                }
            });
        }
    }

    /**
     * Runs once without LockRetry, under the same rule of lock or transaction as the other writes.
     */
    @Override
    public void execSql(final String sql, @Nullable final Object[] bindArgs) throws Throwable {
        if (database().isDbLockedByCurrentThread()) {
            // Simple case: We're in a transaction which is holding the db lock.
            // 加锁
            synchronized (lock) {
                execSqlWithRetry(sql, bindArgs);
            }
        } else {
            runInTransaction(new Transaction() {
                @Override
                public void execute() throws Throwable {
                    synchronized (lock) {
                        execSqlWithRetry(sql, bindArgs);
                    }
                }
            });
        }
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    @Override
    public Cursor rawQuery(final String sql, @Nullable final String[] selectionArgs) throws Throwable {
        return rawQueryWithRetry(sql, selectionArgs);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重试
    ///////////////////////////////////////////////////////////////////////////
    private long insertWithRetry(final String table, final ContentValues values) throws Throwable {
        // database() is called again on each attempt, so a retry uses whatever instance
        // DatabaseManager returns at that moment.
        return new LockRetry<>(new Task<Long>() {
            @Override
            public Long call() throws Throwable {
                return database().insertOrThrow(table, null, values);
            }
        }).execute();
    }

    /**
     * Makes a single attempt; the callers supply the locking and the transaction.
     */
    final int deleteRows(final String table, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        return database().delete(table, whereClause, whereArgs);
    }

    /**
     * Runs the query once; a locked-database exception propagates directly.
     */
    private Cursor queryWithRetry(final String table, @Nullable final String[] selectedColumns, @Nullable final String selection, @Nullable final String[] selectionArgs, @Nullable final String orderBy) throws Throwable {
        return database().query(table, selectedColumns, selection, selectionArgs, null, null, orderBy);
    }

    private int updateWithRetry(final String table, @Nullable final ContentValues values, @Nullable final String whereClause, @Nullable final String[] whereArgs) throws Throwable {
        return new LockRetry<>(new Task<Integer>() {
            @Override
            public Integer call() throws Throwable {
                return database().update(table, values, whereClause, whereArgs);
            }
        }).execute();
    }

    private void execSqlWithRetry(final String sql, @Nullable final Object[] bindArgs) throws Throwable {
        database().execSQL(sql, bindArgs);
    }

    private Cursor rawQueryWithRetry(final String sql, @Nullable final String[] selectionArgs) throws Throwable {
        return database().rawQuery(sql, selectionArgs);
    }

    /**
     * 将 Cursor 转换成实体对象
     *
     * @param cursor Cursor
     * @return 实体对象
     */
    protected abstract T cursorToEntity(Cursor cursor);

    /**
     * WhereClause 构造
     *
     * @param t 当前实体类型
     * @return where 子句
     */
    @Nullable
    private WhereClause buildWhereClause(T t) {
        // Joins the key values with AND into equality tests, one placeholder per key. Clause and
        // arguments come from the same loop, so their orders always match. Keys id=7 and type=2
        // might yield " id = ? and type = ? " with args ["7", "2"], though the order follows the
        // ContentValues key set.
        if (t == null) {
            return null;
        }

        final ContentValues values = toKeyValues(t);

        if (values != null && values.size() > 0) {
            StringBuilder selection = new StringBuilder();
            String[] arguments = new String[values.size()];
            boolean isFirst = true;
            int index = 0;
            for (String key : values.keySet()) {
                if (isFirst) {
                    selection.append(' ');
                    selection.append(key);
                    selection.append(" = ? ");
                    isFirst = false;
                } else {
                    selection.append(" and ");
                    selection.append(key);
                    selection.append(" = ? ");
                }

                // A key whose value reads as null makes the whole clause null. Callers then treat
                // the entity as having no key instead of matching on NULL.
                arguments[index] = values.getAsString(key);
                if (arguments[index] == null) {
                    return null;
                }
                index++;
            }
            return new WhereClause(selection.toString(), arguments);
        }
        return null;
    }

    /**
     * The database is fetched from the DatabaseManager singleton on every call rather than held in
     * a field.
     */
    private SQLiteDatabase database() {
        return DatabaseManager.getInstance().getDatabase();
    }

}
