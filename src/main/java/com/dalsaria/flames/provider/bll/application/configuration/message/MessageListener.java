/*
 * Callback that reports whether a new message exists, together with its MessageData.
 */
package com.dalsaria.flames.provider.bll.application.configuration.message;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

public interface MessageListener {

    void onMessage(boolean hasNewMessage, MessageData messageData);
}
