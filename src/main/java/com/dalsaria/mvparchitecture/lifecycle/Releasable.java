package com.dalsaria.mvparchitecture.lifecycle;

/***
 * 释放资源
 */
public interface Releasable {
    /**
     * 释放资源
     */
    void release();
}
