package com.dalsaria.flames.provider.bll.application.configuration.message;

/**
 * Bus event sent when a message has been read; carries the message's openid.
 */
public class MessageReadEvent {
    private final String messageId;

    public MessageReadEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
