/*
 * Receives a loaded page from MessageManager and passes its message list to showMessages, which
 * picks between the empty state and the grid.
 */
package com.dalsaria.flames.ui.list;

import com.dalsaria.flames.provider.bll.application.configuration.message.AllMessageListener;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

class MessagePageCallback implements AllMessageListener {
    final MessageListActivity activity;

    MessagePageCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagePage(ALLMessagePageData pageData) {
        activity.showMessages(pageData.getMessageList());
    }
}
