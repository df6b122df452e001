/*
 * A generic SQLite data-access base that subclasses fill in with a table name and conversions
 * between entities, ContentValues and cursor rows. A write takes one of two paths. If the current
 * thread already holds the database lock, it runs directly under the DAO's monitor. Otherwise it
 * runs inside a transaction through SaveTransaction or DeleteOperation, which take that same
 * monitor. Inserts go through RetryExecutor, and lookups build an AND-joined equality clause from
 * the entity's key values.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.dal.db.connection.DatabaseManager;
import com.dalsaria.msg.push.provider.dal.db.connection.RetryExecutor;
import com.dalsaria.msg.push.provider.dal.db.helper.WhereClause;
import com.dalsaria.msg.push.provider.dal.db.util.CursorHelper;
import com.dalsaria.msg.push.util.function.ThrowingAction;
import com.dalsaria.msg.push.util.function.ThrowingSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库基本操作类
 */
public abstract class BaseDao<T> implements MessageRepositoryBase<T> {
    private static final String TAG = "b";

    /**
     * The monitor is the DAO instance itself, and the helper operation classes synchronize on it
     * as well, so writes through one DAO are serialized.
     */
    final Object lock = this; //原子操作标记

    /**
     * 保存一条数据到数据库中, 并判断当前是否数据库锁住,锁住则不进事务处理
     */
    @Override
    public void save(T entity) throws Throwable {
        // A null entity is ignored with no error.
        if (entity != null) {
            final ContentValues values = toValues(entity);
            // When this thread already holds the database lock, for example inside
            // runInTransaction, the row is inserted directly rather than inside a further
            // transaction.
            if (getDatabase().isDbLockedByCurrentThread()) {
                synchronized (lock) {
                    insertRow(getTableName(), values);
                }
            } else runInTransaction(new SaveTransaction(this, values));
        }
    }

    /**
     * 根据搜索条件获取数据
     */
    @Nullable
    @Override
    public T findFirst(T entity) throws Throwable {
        if (entity == null) {
            return null;
        }
        WhereClause whereClause = buildWhereClause(entity);
        // A null clause means the entity gave no key values or a null key value, so no query is
        // run.
        if (whereClause == null) {
            return null;
        }
        List<T> messages = query(null, whereClause.getWhere(), whereClause.getWhereArgs(), null);
        // The query has no order, so if several rows match, the database decides which one comes
        // first.
        return messages != null && !messages.isEmpty() ? (T) messages.get(0) : null;
    }

    /**
     * 根据搜索条件获取数据
     */
    @Override
    public List<T> query(@Nullable String[] columns, @Nullable final String whereClause, @Nullable final String[] whereArgs, @Nullable String orderBy) throws Throwable {
        // Returns an empty list rather than null when there is no cursor or no rows, and the
        // cursor is closed even if fromCursor throws.
        List<T> result = new ArrayList<>();
        Cursor cursor = queryCursor(getTableName(), columns, whereClause, whereArgs, orderBy);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    T t = fromCursor(cursor);
                    result.add(t);
                }
            }
        } finally {
            CursorHelper.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 删除数据
     */
    @Override
    public int delete(@Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable {
        // Uses the same branching as save. In the transaction path, callInTransaction passes back
        // the row count from DeleteOperation. A null whereClause deletes every row of the table.
        if (getDatabase().isDbLockedByCurrentThread()) {
            synchronized (lock) {
                return deleteRows(getTableName(), whereClause, whereArgs);
            }
        } else {
            return callInTransaction(new DeleteOperation(this, whereClause, whereArgs));
        }
    }


    /**
     * 执行事务操作
     */
    public void runInTransaction(@NonNull ThrowingAction action) throws Throwable {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            action.invoke();
            // Reached only if the action did not throw; otherwise endTransaction rolls back and
            // the exception propagates.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 提交事务
     */
    public <R> R callInTransaction(@NonNull ThrowingSupplier<R> action) throws Throwable {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            R result = action.get();
            // As in runInTransaction, a throwing action rolls back the transaction and its result
            // is never returned.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 保存一条数据到数据库中
     */
    long insertRow(String tableName, @Nullable ContentValues values) throws Throwable {
        // A new executor for each call, so every insert starts at zero retries. insertOrThrow
        // returns the new row id.
        return new RetryExecutor<>(new InsertOperation(this, tableName, values)).execute();
    }


    /**
     * 删除数据库的数据
     */
    final int deleteRows(String tableName, @Nullable String whereClause, @Nullable String[] whereArgs) throws Throwable {
        return getDatabase().delete(tableName, whereClause, whereArgs);
    }

    /**
     * 查询数据库的数据
     */
    private Cursor queryCursor(String tableName,
                               @Nullable String[] columns,
                               @Nullable final String whereClause,
                               @Nullable final String[] whereArgs,
                               @Nullable String orderBy) throws Throwable {
        return getDatabase().query(tableName, columns, whereClause, whereArgs, null, null, orderBy);
    }

    /**
     * Example: key values {id: "42"} give " id = ? " with args ["42"]. Two keys a and b give " a =
     * ?  and b = ? ". The order of terms follows the keySet iteration of ContentValues.
     */
    @Nullable
    protected WhereClause buildWhereClause(T entity) {
        if (entity == null) {
            return null;
        }
        ContentValues contentValues = toKeyValues(entity);
        if (contentValues != null && contentValues.size() > 0) {
            int i = 0;
            StringBuilder where = new StringBuilder();
            String[] whereArgs = new String[contentValues.size()];
            for (String key : contentValues.keySet()) {
                if (i == 0) {
                    where.append(' ')
                            .append(key)
                            .append(" = ? ");
                } else {
                    where.append(" and ")
                            .append(key)
                            .append(" = ? ");
                }
                whereArgs[i] = contentValues.getAsString(key);
                // A single null key value abandons the whole clause and returns null, so findFirst
                // answers null without querying.
                if (whereArgs[i] == null) {
                    return null;
                }
                i++;
            }
            return new WhereClause(where.toString(), whereArgs);
        }

        return null;
    }

    protected abstract T fromCursor(Cursor cursor);

    @NonNull
    protected abstract String getTableName();

    @NonNull
    protected abstract ContentValues toValues(T t);

    @Nullable
    protected abstract ContentValues toKeyValues(T t);

    /**
     * The database is looked up from DatabaseManager on each call rather than stored in the DAO.
     */
    final SQLiteDatabase getDatabase() {
        return DatabaseManager.getInstance().getDatabase();
    }

}
