package com.dalsaria.msg.push.provider.executor;

import com.dalsaria.msg.push.provider.dal.executor.ThreadPools;

/**
 * 数据库操作执行器
 * <p>
 * 通过线程池执行数据库的操作
 */

public class TaskExecutor {

    /**
     * 执行数据库操作任务
     *
     * @param action
     *         任务
     */
    public void execute(Runnable action) {
        // All tasks share ThreadPools.dbExecutor, and ordering follows that executor's policy.
        ThreadPools.dbExecutor.execute(action);
    }
}
