/*
 * Like Action, but allows invoke to throw any Throwable.
 */
package com.dalsaria.msg.push.util.function;

/**
 * 没有参数，也没有任何结果，并且可能会抛出异常的方法
 *
 */
public interface ThrowingAction {
    void invoke() throws Throwable;
}
