package com.dalsaria.flames.provider.dal.net.http.entity.message;

import com.dalsaria.flames.provider.dal.net.http.entity.market.DalviNo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the message list: the messages, the market for type "4" messages, and the message bar
 * settings (messageOff "1" hides it; it rotates every switchTime seconds when switchOn is 1).
 */
public class ALLMessagePageData implements Serializable {
    private List<MessageData> messageList;
    private DalviNo dalviNo;
    private String messageOff;
    private String switchTime;
    private String switchOn;

    public List<MessageData> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageData> messageList) {
        this.messageList = messageList;
    }

    public DalviNo getDalviNo() {
        return dalviNo;
    }

    public String getMessageOff() {
        return messageOff;
    }

    public int getSwitchTime(int defaultValue) {
        return toInt(switchTime, defaultValue);
    }

    public int getSwitchOn(int defaultValue) {
        return toInt(switchOn, defaultValue);
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
