package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.function.Callback;

/**
 * 消息交互
 */

public interface MessageInteractor {

    /**
     * 持久化消息
     *
     * @param message
     *         消息
     * @param callback
     *         持久化结果
     */
    void save(MessageBean message, Callback<Boolean> callback);

    /**
     * 查询消息是否已存在
     *
     * @param query
     *         查询条件
     * @param callback
     *         消息是否存在
     */
    void delete(MessageBean query, Callback<Boolean> callback);
}
