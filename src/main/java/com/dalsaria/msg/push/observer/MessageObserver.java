package com.dalsaria.msg.push.observer;

/**
 * 观察者定义
 */

public interface MessageObserver {

    /**
     * 返回的消息数据
     * @param json
     *         消息JSON
     */
    void onMessage(String json);
}
