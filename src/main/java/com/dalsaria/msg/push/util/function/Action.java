/*
 * Callback-style hook that takes no arguments and returns nothing.
 */
package com.dalsaria.msg.push.util.function;

/**
 * 不接受任何参数，也没有任何返回值的方法
 */
public interface Action {
    void invoke();
}
