/*
 * Receives the message page requested by MineActivity, keeps only unread entries in the activity's
 * shared list and sets the all-read flag on topComb. It pushes the result to the adapter, which
 * later read events keep up to date.
 */
package com.tv.wellavex.ui.mine;

import com.dalsaria.flames.provider.bll.application.configuration.message.AllMessageListener;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.Iterator;

class MineMessageCallback implements AllMessageListener {
    final MineActivity activity;

    MineMessageCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagePage(ALLMessagePageData allMessagePageData) {
        // The activity's list is replaced by the page's list itself, and the filtering below
        // removes entries from that same list.
        activity.messages = allMessagePageData.getMessageList();
        if (!CollectionUtils.isEmpty(activity.messages)) {
            Iterator<MessageData> iterator = activity.messages.iterator();
            while (iterator.hasNext()) {
                MessageData next = iterator.next();
                XLog.debug("cq", "进入activity时的集合：msgData name" + next.getAppname() + next.getIsRead());
                // Only the exact value "read_yes" counts as read; every other value, null
                // included, stays in the list.
                if ("read_yes".equals(next.getIsRead())) {
                    // iterator.remove is used because removing through the list during iteration
                    // would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        activity.topComb.setMsgAllRead(CollectionUtils.isEmpty(activity.messages));
        activity.adapter.updateTopComb(activity.topComb);
    }
}
