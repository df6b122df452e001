/*
 * Process-wide holder that hands out the message repository. Its single instance is created
 * through the holder-class idiom on the first getInstance call. The repository itself comes from
 * MessageDaoProvider through a Lazy wrapper.
 */
package com.dalsaria.msg.push.provider.dal.db.dao.message;

import com.dalsaria.msg.push.provider.dal.db.dao.MessageRepository;
import com.dalsaria.msg.push.util.function.Lazy;

/**
 * 管理单例的Dao
 */
public class MessageDaoHolder {

    private Lazy<MessageRepository> lazyDao;

    private MessageDaoHolder() {
        lazyDao = new Lazy<>(true, new MessageDaoProvider(this));
    }

    private static class InstanceHolder {
        /**
         * JVM rules run this initializer once, on first access to InstanceHolder, and make it
         * thread-safe.
         */
        private static MessageDaoHolder instance = new MessageDaoHolder();
    }

    public static MessageDaoHolder getInstance() {
        return InstanceHolder.instance;
    }

    public MessageRepository getMessageDao() {
        return lazyDao.get();
    }
}
