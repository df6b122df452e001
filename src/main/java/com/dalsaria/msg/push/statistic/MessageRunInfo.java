package com.dalsaria.msg.push.statistic;

/**
 * 消息运行信息: the message id and the terminal code reported with it.
 */
class MessageRunInfo {
    private String msgid;
    private String ctype;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    @Override
    public String toString() {
        return "MessageRunInfo{msgid='" + msgid + "', ctype='" + ctype + "'}";
    }
}
