package com.dalsaria.mvparchitecture.lifecycle;

/***
 * 实现这个接口的类代表可以在生命周期内管理自身状态的类
 * 有开始和停止两个时间点
 */
public interface Lifecycle extends Releasable{

    /**
     * 开始操作
     */
    void start();

    /**
     * 停止操作
     */
    void stop();

}
