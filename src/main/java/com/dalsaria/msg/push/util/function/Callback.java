package com.dalsaria.msg.push.util.function;

/**
 * 任务执行回调
 *
 * @param <T>
 *         执行完成的结果
 */
public interface Callback<T> {

    /**
     * 任务执行成功
     *
     * @param t
     *         返回的结果
     */
    void onSuccess(T t);

    /**
     * 任务执行失败，抛出异常
     *
     * @param e
     *         异常
     */
    void onError(Throwable e);
}
