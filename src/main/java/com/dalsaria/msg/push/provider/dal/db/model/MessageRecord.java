package com.dalsaria.msg.push.provider.dal.db.model;

/**
 * A received message that advertises a package, kept so that the package's install or removal
 * can be reported against the message.
 */
public class MessageRecord {
    private final String packageName;
    private final String msgId;

    public MessageRecord(String packageName, String msgId) {
        this.packageName = packageName;
        this.msgId = msgId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMsgId() {
        return msgId;
    }
}
