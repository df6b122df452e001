/*
 * Runs a Task and repeats it at once, with no delay, each time it throws
 * SQLiteDatabaseLockedException; any other exception passes straight through. With the default of
 * 3 there are at most 4 calls in all, and the fourth failure is rethrown.
 */
package com.dalsaria.euthenia.database.retry;

import android.database.sqlite.SQLiteDatabaseLockedException;

import com.dalsaria.euthenia.util.log.Logger;
import com.dalsaria.euthenia.util.task.Task;

/**
 * <b>DB Lock重试工具类</b>
 */

public class LockRetry<T> {
    private static final String TAG = "b";

    private Task<T> task;
    private int     retryCount;
    private int     maxRetryCount = 3;

    public LockRetry(Task<T> task) {
        this.task = task;
    }

    public LockRetry(Task<T> task, int maxRetryCount) {
        this.task = task;
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * Retries recurse, with depth bounded by maxRetryCount. retryCount lives on the instance, so
     * calling execute again on the same object starts from the earlier count.
     */
    public T execute() throws Throwable {
        try {
            T t = task.call();
            if (retryCount > 0) {
                Logger.info(TAG, "Retry Succeed, currentCount: " + retryCount + ", retryTotalCount: " + maxRetryCount);
            }
            return t;
        } catch (SQLiteDatabaseLockedException e) {
            if (retryCount >= maxRetryCount) {
                throw e;
            }
            retryCount++;
            Logger.debug(TAG, "retry count: " + retryCount + ", exception: " + e.getMessage());
            return execute();
        }
    }
}
