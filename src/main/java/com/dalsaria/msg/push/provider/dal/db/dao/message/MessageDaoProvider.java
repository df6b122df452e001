/*
 * The supplier passed to MessageDaoHolder's Lazy. Each get call builds a new MessageDao, so
 * whether the same DAO is reused depends on that wrapper.
 */
package com.dalsaria.msg.push.provider.dal.db.dao.message;

import com.dalsaria.msg.push.provider.dal.db.dao.MessageRepository;
import com.dalsaria.msg.push.util.function.Supplier;

class MessageDaoProvider implements Supplier<MessageRepository> {

    final MessageDaoHolder holder;

    MessageDaoProvider(MessageDaoHolder daoHolder) {
        this.holder = daoHolder;
    }

    @Override
    public MessageRepository get() {
        return createDao();
    }

    public MessageRepository createDao() {
        return new MessageDao();
    }
}
