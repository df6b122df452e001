/*
 * Runs message storage work on the database executor inherited from TaskExecutor, using the
 * repository taken once from MessageDaoHolder. Every save first queues a trim of old messages,
 * then queues the save itself.
 */
package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.dao.MessageRepository;
import com.dalsaria.msg.push.provider.dal.db.dao.message.MessageDaoHolder;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.executor.TaskExecutor;
import com.dalsaria.msg.push.util.function.Callback;

/**
 * 默认的消息交互实现者
 */

public class LazyMessageInteractor extends TaskExecutor implements MessageInteractor {
    MessageRepository dao;

    public LazyMessageInteractor() {
        dao = MessageDaoHolder.getInstance().getMessageDao();
    }

    @Override
    public void save(MessageBean message, Callback<Boolean> callback) {
        trimOldMessages();

        // The trim task is submitted before the save task.
        execute(new SaveMessageTask(this, message, callback));
    }

    @Override
    public void delete(MessageBean query, Callback<Boolean> callback) {
        // Only runs an existence check and reports whether a matching message is stored; nothing
        // is removed here.
        execute(new CheckMessageTask(this, query, callback));
    }

    /**
     * 移除旧的消息
     */
    private void trimOldMessages() {
        execute(new TrimMessagesTask(this));
    }
}
