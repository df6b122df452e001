/*
 * Keeps only the newest stored messages by deleting every row past the fifth, ordered by
 * descending rowid. Failures are only logged, and no caller is notified.
 */
package com.dalsaria.msg.push.provider.interactor;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util2.Logger;

import java.util.List;

class TrimMessagesTask implements Runnable {
    public static final int EXPECT_MESSAGE_COUNT = 5;

    final LazyMessageInteractor owner;

    TrimMessagesTask(LazyMessageInteractor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            //查询出所有消息，idList按倒序排序
            List<MessageBean> idList = owner.dao.query(
                    new String[]{
                            "rowid",
                            "id"
                    },
                    null, null,
                    "rowid desc");
            int listSize = idList.size();
            if (listSize > EXPECT_MESSAGE_COUNT) {
                //删除多余的消息
                for (int i = EXPECT_MESSAGE_COUNT; i < listSize; i++) {
                    // With 8 rows, indices 5 to 7 (the three lowest rowids) are deleted. Deletion
                    // is by id, so every row sharing that id is removed.
                    owner.dao.delete(
                            "id=?",
                            new String[]{String.valueOf(idList.get(i).getId())});
                }
            }
        } catch (Throwable e) {
            Logger.logException("LazyMessageInteractor", e);
        }
    }
}
