/*
 * Runs one task and, only when it throws SQLiteDatabaseLockedException, reruns it at once through
 * recursion until the retry limit is reached, then rethrows. Any other exception propagates on the
 * first failure. retryCount lives on the instance and is never reset, so BaseDao builds a new
 * executor for each insert.
 */
package com.dalsaria.msg.push.provider.dal.db.connection;

import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dalsaria.msg.push.util2.Logger;
import com.dalsaria.msg.push.util.function.ThrowingSupplier;

/**
 * 重试执行器
 */
public class RetryExecutor<T> {
    private static final String TAG = "b";

    private int maxRetryCount = 3;
    private int retryCount = 0;
    private ThrowingSupplier<T> task;

    public RetryExecutor(ThrowingSupplier<T> task) {
        this.task = task;
    }

    public T execute() throws Throwable {
        try {
            T t = task.get();
            if (retryCount > 0) {
                Logger.logInfo(TAG, "Retry Succeed, currentCount: " + retryCount + ", retryTotalCount: " + maxRetryCount);
            }
            return t;
        } catch (SQLiteDatabaseLockedException e) {
            // With maxRetryCount 3 the task runs at most four times: the first try plus retries 1,
            // 2 and 3. A fourth lock failure is rethrown, and there is no delay between tries.
            if (retryCount < maxRetryCount) {
                retryCount++;
                Logger.logError(TAG, "retry count: " + retryCount + ", exception: " + e.getMessage());
                return execute();
            } else {
                throw e;
            }
        }
    }
}
